/*
 * Turns each chain of linked widgets in a container into equations for a LinearSystem, one axis at
 * a time. applyChains picks the horizontal or vertical chain list and anchor offset, then hands
 * each ChainHead either to ChainOptimizer or to applyChain. applyChain first links each widget's
 * start anchor while walking the chain, then ties weighted sizes together, then adds centering
 * rules that depend on whether the head's style is spread, chain or packed (0, 1 or 2).
 * anchors[offset] and anchors[offset + 1] act as the start and end on that axis.
 */
package android.app;

import java.util.ArrayList;

class ChainSolver {

    /**
     * Orientation 0 reads the horizontal chains with offset 0 (anchors 0 and 1); any other value
     * reads the vertical chains with offset 2 (anchors 2 and 3).
     */
    static void applyChains(WidgetContainer container, LinearSystem system, int orientation) {
        int offset;
        int chainCount;
        ChainHead[] chains;

        if (orientation == 0) {
            offset = 0;
            chainCount = container.horizontalChainCount;
            chains = container.horizontalChains;
        } else {
            offset = 2;
            chainCount = container.verticalChainCount;
            chains = container.verticalChains;
        }

        // Only the first chainCount entries are read, so the chain array can hold more slots than
        // the count.
        for (int i = 0; i < chainCount; i++) {
            ChainHead chainHead = chains[i];
            // define() runs on every head before its fields are read, either by the optimizer or
            // by applyChain.
            chainHead.define();
            // With container flag 4 set, the optimizer is tried first; when it returns false the
            // chain falls back to the full set of equations from applyChain.
            if (container.hasFlag(4)) {
                if (!ChainOptimizer.optimizeChain(container, system, orientation, offset, chainHead)) {
                    applyChain(container, system, orientation, offset, chainHead);
                }
            } else {
                applyChain(container, system, orientation, offset, chainHead);
            }
        }
    }

    /**
     * Emits all constraints for one chain in three phases: start links during a walk from
     * firstWidget, weight ratios across chainWidgets, then style-specific centering. A head style
     * other than 0, 1 or 2 leaves all three style flags false, so the style blocks are skipped
     * unless the chain has a single visible widget.
     */
    static void applyChain(WidgetContainer container, LinearSystem system, int orientation, int offset, ChainHead chainHead) {
        ConstraintWidget firstWidget = chainHead.firstWidget;
        ConstraintWidget lastWidget = chainHead.lastWidget;
        ConstraintWidget firstVisibleWidget = chainHead.firstVisibleWidget;
        ConstraintWidget lastVisibleWidget = chainHead.lastVisibleWidget;
        ConstraintWidget headWidget = chainHead.headWidget;
        float totalWeight = chainHead.totalWeight;
        ConstraintWidget firstAnchorWidget = chainHead.firstAnchorWidget;
        ConstraintWidget lastAnchorWidget = chainHead.lastAnchorWidget;
        // When the container wraps content on this axis, each widget's start is also tied to the
        // container's start, and the container's end is tied to the last widget's end.
        boolean containerIsWrapContent = container.dimensionBehaviours[orientation] == ConstraintWidget.Code.WRAP_CONTENT;
        boolean constraintSpread;
        boolean constraintChain;
        boolean constraintPacked;
        if (orientation == 0) {
            constraintSpread = headWidget.horizontalChainStyle == 0;
            constraintChain = headWidget.horizontalChainStyle == 1;
            constraintPacked = headWidget.horizontalChainStyle == 2;
        } else {
            constraintSpread = headWidget.verticalChainStyle == 0;
            constraintChain = headWidget.verticalChainStyle == 1;
            constraintPacked = headWidget.verticalChainStyle == 2;
        }
        ConstraintWidget widget = firstWidget;
        boolean chainDone = false;
        while (true) {
            if (chainDone) {
                break;
            }
            Anchor anchor = widget.anchors[offset];
            // Strength for the start greater-than: 1 when the container wraps content or the chain
            // is packed, else 4. Packed widgets past the first and first visible get 6, and a
            // spread chain in a wrap-content container gets 4.
            int startTarget = containerIsWrapContent || constraintPacked ? 1 : 4;
            int startMargin = anchor.getMargin();
            // For widgets after the first, the margin of the targeted anchor is added to the
            // widget's own start margin, e.g. own margin 8 and target margin 4 give 12.
            if (anchor.target != null && widget != firstWidget) {
                startMargin += anchor.target.getMargin();
            }
            if (constraintPacked && widget != firstWidget && widget != firstVisibleWidget) {
                startTarget = 6;
            } else if (constraintSpread && containerIsWrapContent) {
                startTarget = 4;
            }
            // A connected start gets an equality to its target plus margin (strength 5 for the
            // first visible widget, 6 otherwise) and a greater-than with the same margin at
            // startTarget strength.
            if (anchor.target != null) {
                if (widget == firstVisibleWidget) {
                    system.addEquality(anchor.variable, anchor.target.variable, startMargin, 5);
                } else {
                    system.addEquality(anchor.variable, anchor.target.variable, startMargin, 6);
                }
                system.addGreaterThan(anchor.variable, anchor.target.variable, startMargin, startTarget);
            }
            if (containerIsWrapContent) {
                // In a wrap-content container, a match-constraint widget whose visibility is not 8
                // gets end equal to start at strength 5.
                if (widget.getVisibility() != 8 && widget.dimensionBehaviours[orientation] == ConstraintWidget.Code.MATCH_CONSTRAINT) {
                    system.addEquality(widget.anchors[offset + 1].variable, widget.anchors[offset].variable, 0, 5);
                }
                system.addEquality(widget.anchors[offset].variable, container.anchors[offset].variable, 0, 6);
            }
            // The walk continues only if the next widget's start anchor points back to this
            // widget, so a one-way link ends the chain here; e.g. A.end to B.start with B.start
            // targeting A moves on to B.
            Anchor nextAnchor = widget.anchors[offset + 1].target;
            ConstraintWidget nextWidget = null;
            if (nextAnchor != null) {
                ConstraintWidget tmp = nextAnchor.owner;
                if (tmp.anchors[offset].target != null && tmp.anchors[offset].target.owner == widget) {
                    nextWidget = tmp;
                }
            }
            if (nextWidget != null) {
                widget = nextWidget;
            } else {
                chainDone = true;
            }
        }
        // Bounds the last visible widget's end by the last widget's end target, using its negated
        // end margin, at strength 5; skipped when the last widget's end is unconnected.
        if (lastVisibleWidget != null && lastWidget.anchors[offset + 1].target != null) {
            Anchor lastAnchor = lastVisibleWidget.anchors[offset + 1];
            system.addLowerThan(lastAnchor.variable, lastWidget.anchors[offset + 1].target.variable, -lastAnchor.getMargin(), 5);
        }
        if (containerIsWrapContent) {
            // The container's end follows the last widget's end plus that end margin at strength 6
            // when wrapping content.
            system.addEquality(container.anchors[offset + 1].variable, lastWidget.anchors[offset + 1].variable, lastWidget.anchors[offset + 1].getMargin(), 6);
        }
        ArrayList<ConstraintWidget> chainWidgets = chainHead.chainWidgets;
        if (chainWidgets != null) {
            int chainSize = chainWidgets.size();
            // Weight links need at least two widgets, since each link pairs a widget with an
            // earlier one.
            if (chainSize > 1) {
                // Ratios use totalWeight, except when weightedAll is set and fillSpace is not;
                // then maxVisibleCount is used, e.g. 3 visible widgets give a total of 3.0.
                float totalWeightOfCondition = (!chainHead.weightedAll || chainHead.fillSpace) ? totalWeight : (float) chainHead.maxVisibleCount;
                ConstraintWidget previousVisibleWidget = null;
                float previousWeight = 0.0f;
                for (int i = 0; i < chainSize; i++) {
                    ConstraintWidget currentOfCondition = chainWidgets.get(i);
                    float weight = currentOfCondition.weights[orientation];
                    // A negative weight under fillSpace only gets end >= start at strength 4 and
                    // joins no ratio; without fillSpace it is treated as 1.
                    if (weight < 0.0f) {
                        if (chainHead.fillSpace) {
                            system.addGreaterThan(currentOfCondition.anchors[offset + 1].variable, currentOfCondition.anchors[offset].variable, 0, 4);
                            continue;
                        }
                        weight = 1.0f;
                    }
                    // Each nonzero-weight widget is linked to the previous nonzero one by a row
                    // built from both weights and the total, so weights -1 then 2 without
                    // fillSpace pass (1, total, 2). A zero weight only gets end >= start at
                    // strength 6 and never becomes the previous widget.
                    if (weight != 0.0f) {
                        if (previousVisibleWidget != null) {
                            SolverVariable begin = previousVisibleWidget.anchors[offset].variable;
                            SolverVariable end = previousVisibleWidget.anchors[offset + 1].variable;
                            SolverVariable nextBegin = currentOfCondition.anchors[offset].variable;
                            SolverVariable nextEnd = currentOfCondition.anchors[offset + 1].variable;
                            ArrayRow ratio = system.createRow();
                            ratio.createRowEqualDimensions(previousWeight, totalWeightOfCondition, weight, begin, end, nextBegin, nextEnd);
                            system.addConstraint(ratio);
                        }
                        previousWeight = weight;
                        previousVisibleWidget = currentOfCondition;
                    } else {
                        system.addGreaterThan(currentOfCondition.anchors[offset + 1].variable, currentOfCondition.anchors[offset].variable, 0, 6);
                    }
                }
            }
        }
        // A lone visible widget, or any packed chain, is centred as one block between the first
        // widget's start target and the last widget's end target, using the head's bias for this
        // axis; nothing is added if either target is missing.
        if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || constraintPacked)) {
            Anchor firstAnchor = firstWidget.anchors[offset];
            Anchor lastAnchor = lastWidget.anchors[offset + 1];
            SolverVariable begin = null;
            if (firstWidget.anchors[offset].target != null) {
                begin = firstWidget.anchors[offset].target.variable;
            }
            SolverVariable end = null;
            if (lastWidget.anchors[offset + 1].target != null) {
                end = lastWidget.anchors[offset + 1].target.variable;
            }
            // With one visible widget, that widget's own start and end anchors are centred instead
            // of the outer first and last widgets' anchors.
            if (firstVisibleWidget == lastVisibleWidget) {
                firstAnchor = firstVisibleWidget.anchors[offset];
                lastAnchor = firstVisibleWidget.anchors[offset + 1];
            }
            if (begin != null && end != null) {
                float bias;
                if (orientation == 0) {
                    bias = headWidget.horizontalBias;
                } else {
                    bias = headWidget.verticalBias;
                }
                system.addCentering(firstAnchor.variable, begin, firstAnchor.getMargin(), bias, end, lastAnchor.variable, lastAnchor.getMargin(), 5);
            }
        } else if (constraintSpread && firstVisibleWidget != null) {
            // allMatch holds when maxVisibleCount is positive and equals visibleCount; it raises
            // the centering strength from 4 to 6.
            boolean allMatch = chainHead.maxVisibleCount > 0 && chainHead.visibleCount == chainHead.maxVisibleCount;
            ConstraintWidget start = firstVisibleWidget;
            ConstraintWidget next = firstVisibleWidget;
            // Walks through nextChainWidgets, skipping widgets of visibility 8, and centres each
            // widget at 0.5 between the previous widget's end (or the first widget's start target)
            // and the next one's start (or the last widget's end target).
            while (next != null) {
                ConstraintWidget nextTail = next.nextChainWidgets[orientation];
                while (nextTail != null && nextTail.getVisibility() == 8) {
                    nextTail = nextTail.nextChainWidgets[orientation];
                }
                // A widget with no visible successor is centred only if it is the last visible
                // one.
                if (nextTail != null || next == lastVisibleWidget) {
                    Anchor nextAnchor = next.anchors[offset];
                    SolverVariable begin = nextAnchor.variable;
                    SolverVariable end = null;
                    if (nextAnchor.target != null) {
                        end = nextAnchor.target.variable;
                    }
                    // For later widgets the left reference is the previous widget's end; for the
                    // first visible widget it is the first widget's start target, and a null there
                    // skips its centering.
                    if (start != next) {
                        end = start.anchors[offset + 1].variable;
                    } else if (next == firstVisibleWidget && start == next) {
                        if (firstWidget.anchors[offset].target != null) {
                            end = firstWidget.anchors[offset].target.variable;
                        } else {
                            end = null;
                        }
                    }
                    // Margins join both sides of each gap, e.g. start margin 8 plus the previous
                    // end margin 4 gives 12; the first visible widget keeps only its own start
                    // margin and the last visible widget only its own end margin.
                    int startMargin = nextAnchor.getMargin();
                    int endMargin = next.anchors[offset + 1].getMargin();
                    SolverVariable nextBegin = null;
                    SolverVariable nextEnd = null;
                    if (nextTail != null) {
                        Anchor nextFirst = nextTail.anchors[offset];
                        nextBegin = nextFirst.variable;
                        nextEnd = next.anchors[offset + 1].variable;
                        nextAnchor = nextFirst;
                    } else {
                        nextAnchor = lastWidget.anchors[offset + 1].target;
                        if (nextAnchor != null) {
                            nextBegin = nextAnchor.variable;
                        }
                        nextEnd = next.anchors[offset + 1].variable;
                    }
                    if (nextAnchor != null) {
                        endMargin += nextAnchor.getMargin();
                    }
                    if (start != null) {
                        startMargin += start.anchors[offset + 1].getMargin();
                    }
                    if (begin != null && end != null && nextBegin != null && nextEnd != null) {
                        int startMargin2 = startMargin;
                        if (next == firstVisibleWidget) {
                            startMargin2 = firstVisibleWidget.anchors[offset].getMargin();
                        }
                        system.addCentering(begin, end, startMargin2, 0.5f, nextBegin, nextEnd, next == lastVisibleWidget ? lastVisibleWidget.anchors[offset + 1].getMargin() : endMargin, allMatch ? 6 : 4);
                    }
                }
                // start advances only past widgets whose visibility is not 8, so it marks the left
                // reference for the next step.
                if (next.getVisibility() != 8) {
                    start = next;
                }
                next = nextTail;
            }
        } else if (constraintChain && firstVisibleWidget != null) {
            // Uses the same allMatch strength rule as the spread case.
            boolean allMatch = chainHead.maxVisibleCount > 0 && chainHead.visibleCount == chainHead.maxVisibleCount;
            ConstraintWidget start2 = firstVisibleWidget;
            ConstraintWidget next2 = firstVisibleWidget;
            while (next2 != null) {
                ConstraintWidget nextTail2 = next2.nextChainWidgets[orientation];
                while (nextTail2 != null && nextTail2.getVisibility() == 8) {
                    nextTail2 = nextTail2.nextChainWidgets[orientation];
                }
                // Only interior widgets are centred here, each between the previous widget's end
                // and the next widget's start. When the next one is the last visible widget,
                // nextTail2 is cleared, so this widget centres against its own end target, and the
                // loop ends after this step.
                if (next2 != firstVisibleWidget && next2 != lastVisibleWidget && nextTail2 != null) {
                    if (nextTail2 == lastVisibleWidget) {
                        nextTail2 = null;
                    }
                    Anchor nextAnchor2 = next2.anchors[offset];
                    SolverVariable begin2 = nextAnchor2.variable;
                    SolverVariable end2 = null;
                    if (nextAnchor2.target != null) {
                        end2 = nextAnchor2.target.variable;
                    }
                    end2 = start2.anchors[offset + 1].variable;
                    int marginNext = nextAnchor2.getMargin();
                    int marginPrev = next2.anchors[offset + 1].getMargin();
                    Anchor nextFirst2;
                    SolverVariable beginNext = null;
                    SolverVariable endNext = null;
                    if (nextTail2 != null) {
                        nextFirst2 = nextTail2.anchors[offset];
                        beginNext = nextFirst2.variable;
                        if (nextFirst2.target != null) {
                            endNext = nextFirst2.target.variable;
                        }
                    } else {
                        nextFirst2 = next2.anchors[offset + 1].target;
                        if (nextFirst2 != null) {
                            beginNext = nextFirst2.variable;
                        }
                        endNext = next2.anchors[offset + 1].variable;
                    }
                    if (nextFirst2 != null) {
                        marginPrev += nextFirst2.getMargin();
                    }
                    if (start2 != null) {
                        marginNext += start2.anchors[offset + 1].getMargin();
                    }
                    int packingStrength = allMatch ? 6 : 4;
                    if (begin2 != null && end2 != null && beginNext != null && endNext != null) {
                        system.addCentering(begin2, end2, marginNext, 0.5f, beginNext, endNext, marginPrev, packingStrength);
                    }
                }
                if (next2.getVisibility() != 8) {
                    start2 = next2;
                }
                next2 = nextTail2;
            }
            // Outer edges: with several visible widgets, the first is kept at or after the first
            // widget's start target plus margin; a single visible widget is centred at 0.5 between
            // both outer targets.
            Anchor firstBegin = firstVisibleWidget.anchors[offset];
            Anchor firstEnd = firstWidget.anchors[offset].target;
            Anchor last = lastVisibleWidget.anchors[offset + 1];
            Anchor lastEnd = lastWidget.anchors[offset + 1].target;
            if (firstEnd != null) {
                if (firstVisibleWidget != lastVisibleWidget) {
                    system.addGreaterThan(firstBegin.variable, firstEnd.variable, firstBegin.getMargin(), 5);
                } else if (lastEnd != null) {
                    system.addCentering(firstBegin.variable, firstEnd.variable, firstBegin.getMargin(), 0.5f, last.variable, lastEnd.variable, last.getMargin(), 5);
                }
            }
            // Adds a lower-than between the last visible end and the last widget's end target,
            // with the margin negated.
            if (lastEnd != null && firstVisibleWidget != lastVisibleWidget) {
                system.addLowerThan(last.variable, lastEnd.variable, -last.getMargin(), 5);
            }
        }
        // For spread and chain styles, the visible span is also centred at 0.5 at strength 5
        // between the first visible start target and the outer end target. If the last widget is
        // not the last visible one, its end target is used, and if that end is unconnected this
        // step is skipped.
        if ((constraintSpread || constraintChain) && firstVisibleWidget != null) {
            Anchor firstBegin2 = firstVisibleWidget.anchors[offset];
            Anchor firstAnchor2 = lastVisibleWidget.anchors[offset + 1];
            SolverVariable begin3 = null;
            if (firstBegin2.target != null) {
                begin3 = firstBegin2.target.variable;
            }
            SolverVariable end3 = null;
            if (firstAnchor2.target != null) {
                end3 = firstAnchor2.target.variable;
            }
            if (lastWidget != lastVisibleWidget) {
                Anchor lastAnchor2 = lastWidget.anchors[offset + 1];
                if (lastAnchor2.target != null) {
                    end3 = lastAnchor2.target.variable;
                } else {
                    end3 = null;
                }
            }
            if (firstVisibleWidget == lastVisibleWidget) {
                firstBegin2 = firstVisibleWidget.anchors[offset];
                firstAnchor2 = firstVisibleWidget.anchors[offset + 1];
            }
            if (begin3 != null && end3 != null) {
                system.addCentering(firstBegin2.variable, begin3, firstBegin2.getMargin(), 0.5f, end3, firstAnchor2.variable, lastVisibleWidget != null ? lastVisibleWidget.anchors[offset + 1].getMargin() : lastWidget.anchors[offset + 1].getMargin(), 5);
            }
        }
    }
}
