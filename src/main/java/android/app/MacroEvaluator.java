/*
 * Evaluates tag rules, predicates and macros into Values and pushes follow-up values into the
 * DataLayer. evaluate selects active tags with collectActiveRules, whose predicates run
 * evaluateFunction, which resolves each tag property through resolveValue; a macro reference there
 * recurses into expandMacro, which again collects rules and evaluates one tag. Each result is a
 * Tagged pair whose flag gates caching in resultCache (by tag) and macroCache (by name). Failures
 * return the shared NULL_RESULT, which is detected by identity and passed upward.
 */
package android.app;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MacroEvaluator {
    /**
     * Name of the macro passed to evaluate while that call runs, and null after it finishes.
     */
    private volatile String currentMacro;
    /**
     * Function registries by name: functions serves evaluate's active tags, predicateFunctions
     * serves rule predicates, and macroFunctions serves expanded macros.
     */
    private Map<String, KeyFilter> functions;
    private Map<String, KeyFilter> predicateFunctions;
    private Map<String, KeyFilter> macroFunctions;
    private Set<Rule> rules;
    private Map<String, MacroDefinition> macros;
    /**
     * Flagged macro results and their push-after values, keyed by macro name, so that a repeated
     * expansion skips rule collection.
     */
    private Cache<String, MacroCacheEntry> macroCache;
    private SessionProvider tracker;
    /**
     * Flagged function results keyed by the Tag object, shared by all three function registries.
     */
    private Cache<Tag, Tagged<Value>> resultCache;
    private DataLayer dataLayer;
    /**
     * Current expandMacro nesting depth, which logPrefix reads.
     */
    private int depth;
    /**
     * Shared failure sentinel that is tested with ==, so an equal copy would not be recognised as
     * a failure.
     */
    private static final Tagged<Value> NULL_RESULT =
            new Tagged<>(ValueUtils2.nullValue(), true);

    /**
     * Runs the top-level rules against the tracker's session for macroName, then evaluates each
     * active tag with the functions registry. Each tag gets a fresh empty macro set, so cycle
     * detection starts over for every tag.
     */
    public final synchronized void evaluate(String macroName) {
        this.setCurrentMacro(macroName);
        SessionSource session = this.tracker.getSession(macroName);
        ResourceProvider provider = session.getSession();
        Tagged<Set<Tag>> activeTags = this.collectActiveRules(this.rules, new HashSet(), new DefaultRuleApplier(this), provider.getRules());

        for (Tag tag : activeTags.getObject()) {
            evaluateFunction(this.functions, tag, new HashSet(), provider.getMacros());
        }

        this.setCurrentMacro((String)null);
    }

    private final synchronized void setCurrentMacro(String currentMacro) {
        this.currentMacro = currentMacro;
    }

    /**
     * Returns the tags added by every matching rule minus the tags any matching rule removes,
     * flagged only if every rule's match result was flagged. A rule's negative predicates run
     * first, and its positive ones run only if no negative predicate held, each against the scope
     * that the rule's TypeVisitors supply.
     */
    private final Tagged<Set<Tag>> collectActiveRules(Set<Rule> rules, Set<String> macros, RuleApplier applier, RuleEvaluator ruleEvaluator) {
        Set<Tag> activeTags = new HashSet<>();
        Set<Tag> removeTags = new HashSet<>();
        Boolean rulesResult = true;
        boolean result2 = true;
        Iterator<Rule> ruleIterator = rules.iterator();

        while (ruleIterator.hasNext()) {
            Rule rule = ruleIterator.next();
            TypeVisitors typeVisitors = ruleEvaluator.getVisitors();
            Iterator<Tag> negativePredicates = rule.getNegativePredicates().iterator();

            // Stays true only while every predicate evaluated so far for this rule was flagged.
            boolean doneStep = true;

            // A rule matches when no negative predicate holds and every positive one does.
            Tagged<Boolean> ruleResults = null;
            while (negativePredicates.hasNext()) {
                Tag negativeTag = negativePredicates.next();
                Tagged<Boolean> predicateResults = this.evaluatePredicate(negativeTag, macros, typeVisitors.getNegativeScope());
                // A holding negative predicate ends the rule as a non-match carrying only that
                // predicate's flag, and later predicates are not evaluated.
                if (predicateResults.getObject().booleanValue()) {
                    Boolean ruleRes = false;
                    ValueUtils2.toValue(ruleRes);
                    ruleResults = new Tagged<>(ruleRes, predicateResults.isFlagged());
                    break;
                }

                // Equivalent to doneStep = doneStep && flagged.
                if (!doneStep || !predicateResults.isFlagged()) {
                    doneStep = false;
                }
            }

            if (ruleResults == null) {
                Iterator<Tag> positivePredicates = rule.getPositivePredicates().iterator();

                while(true) {
                    // Reached when every positive predicate held, so a rule with no predicates at
                    // all matches with flag true.
                    if (!positivePredicates.hasNext()) {
                        ValueUtils2.toValue(rulesResult);
                        ruleResults = new Tagged<>(rulesResult, doneStep);
                        break;
                    }

                    Tag positiveTag = positivePredicates.next();
                    Tagged<Boolean> positiveRuleRes = this.evaluatePredicate(positiveTag, macros, typeVisitors.getPositiveScope());
                    // The first failing positive predicate likewise decides a non-match with its
                    // own flag.
                    if (!positiveRuleRes.getObject().booleanValue()) {
                        Boolean ruleRes = false;
                        ValueUtils2.toValue(ruleRes);
                        ruleResults = new Tagged<>(ruleRes, positiveRuleRes.isFlagged());
                        break;
                    }

                    if (!doneStep || !positiveRuleRes.isFlagged()) {
                        doneStep = false;
                    }
                }
            }

            if (ruleResults.getObject()) {
                applier.applyRule(rule, activeTags, removeTags, typeVisitors);
            }

            // result2 turns false once any rule's result, matching or not, is unflagged.
            if (result2 && ruleResults.isFlagged()) {
                result2 = true;
            } else {
                result2 = false;
            }
        }

        // Removal runs after all rules, so it wins whatever the rule order: if rule A adds t1 and
        // t2 and rule B removes t2, the result is {t1}. An empty rule set yields an empty, flagged
        // set.
        activeTags.removeAll(removeTags);
        ruleEvaluator.recordRules(activeTags);
        return new Tagged<>(activeTags, result2);
    }

    /**
     * Evaluates a predicate tag with predicateFunctions, converts the value to Boolean, records
     * that Boolean in the given scope and keeps the function result's flag.
     */
    private final Tagged<Boolean> evaluatePredicate(Tag tag, Set<String> macros, ValueScope value) {
        Tagged<Value> valueTagged = this.evaluateFunction(this.predicateFunctions, tag, macros, value);
        Value pushValue = valueTagged.getObject();
        Boolean result = ValueUtils2.toBoolean(pushValue);
        value.pushValue(ValueUtils2.toValue(result));
        return new Tagged<>(result, valueTagged.isFlagged());
    }

    /**
     * Indent for nested log lines: depth 1 or less gives an empty string; otherwise it gives the
     * depth number, depth minus 2 spaces and ': '. For example, depth 2 gives '2: ' and depth 4
     * gives '4  : '.
     */
    private final String logPrefix() {
        if (this.depth <= 1) {
            return "";
        } else {
            StringBuilder builder = (new StringBuilder()).append(Integer.toString(this.depth));

            for(int i = 2; i < this.depth; ++i) {
                builder.append(' ');
            }

            builder.append(": ");
            return builder.toString();
        }
    }

    /**
     * Resolves a macro name to a value. A cached entry is replayed; otherwise the definition's
     * rules pick one tag, which is evaluated with macroFunctions. Depth is raised on entry and
     * lowered before each of the four returns, so any new return path must lower it too.
     */
    private final Tagged<Value> expandMacro(String macro, Set<String> macroStack, StoreFactory factory) {
        ++this.depth;
        MacroCacheEntry cacheEntry = (MacroCacheEntry)this.macroCache.get(macro);
        if (cacheEntry != null) {
            this.tracker.isReady();

            // A cache hit still replays the push-after-evaluate value, so the data layer sees the
            // same push as on the first expansion.
            this.pushAfterEvaluate(cacheEntry.getOutput(), macroStack);
            --this.depth;
            return cacheEntry.getResult();
        } else {
            MacroDefinition macroDef = (MacroDefinition)this.macros.get(macro);
            if (macroDef == null) {
                String prefix = String.valueOf(this.logPrefix());
                // 15 is the length of 'Invalid macro: '; these builder capacities only size the
                // buffer.
                StringBuilder message = (new StringBuilder(prefix.length() + 15 + String.valueOf(macro).length())).append(prefix);
                message.append("Invalid macro: ").append(macro);
                TagManagerLog.error(message.toString());
                --this.depth;
                return NULL_RESULT;
            } else {
                RuleEvaluator settings = factory.getSettings();
                Tagged<Set<Tag>> ruleTags = this.collectActiveRules(macroDef.getRules(), macroStack, new MacroRuleApplier(this, macroDef.getTags(), macroDef.getKeys(), macroDef.getAltTags(), macroDef.getAltKeys()), settings);
                Tag tag = null;
                // With no active tag, the definition's defaultTag is used; if that is null, the
                // result is NULL_RESULT.
                if (ruleTags.getObject().isEmpty()) {
                    tag = macroDef.getDefaultTag();
                } else {
                    // Several active tags only cause a warning, and the first tag the HashSet
                    // iterator yields is used, in an undefined order.
                    if (ruleTags.getObject().size() > 1) {
                        String logPre = String.valueOf(this.logPrefix());
                        StringBuilder warn = (new StringBuilder(logPre.length() + 37 + String.valueOf(macro).length())).append(logPre);
                        warn.append("Multiple macros active for macroName ").append(macro);
                        TagManagerLog.warn(warn.toString());
                    }

                    Iterator<Tag> tagIterator = ruleTags.getObject().iterator();
                    tag = tagIterator.next();
                }

                if (tag == null) {
                    --this.depth;
                    return NULL_RESULT;
                } else {
                    boolean tagFlag = false;
                    ValueScope pValue = factory.getStore();
                    Tagged<Value> evalFun = this.evaluateFunction(this.macroFunctions, tag, macroStack, pValue);
                    // The result is flagged only when both rule collection and function evaluation
                    // were flagged.
                    if (ruleTags.isFlagged()) {
                        if (evalFun.isFlagged()) {
                            tagFlag = true;
                        }
                    }

                    // A failed evaluation keeps the NULL_RESULT instance itself so callers still
                    // detect it by identity; that sentinel is flagged, so it is cached as well.
                    Tagged<Value> result = NULL_RESULT;
                    if (evalFun != NULL_RESULT) {
                        result = new Tagged<>(evalFun.getObject(), tagFlag);
                    }

                    Value pushAfterEval = tag.getPushAfterEvaluate();
                    if (result.isFlagged()) {
                        this.macroCache.put(macro, new MacroCacheEntry(result, pushAfterEval));
                    }

                    // The push follows caching and runs whether or not the result was cached.
                    this.pushAfterEvaluate(pushAfterEval, macroStack);
                    --this.depth;
                    return result;
                }
            }
        }
    }

    /**
     * Resolves a push-after-evaluate value and pushes it to the data layer. A Map is pushed whole;
     * a List has each Map element pushed and gets a warning for each other element; anything else
     * gets a warning. For example, a list holding a map and a string pushes the map and logs one
     * warning. A null value or a failed resolution pushes nothing.
     */
    private final void pushAfterEvaluate(Value value, Set<String> macros) {
        if (value == null) {
            return;
        } else {
            Tagged<Value> resolvedValue = this.resolveValue(value, macros, new NodeImpl());
            if (resolvedValue == NULL_RESULT) {
                return;
            } else {
                Object obj = ValueUtils2.unwrap(resolvedValue.getObject());
                if (obj instanceof Map) {
                    this.dataLayer.push((Map)obj);
                } else {
                    if (obj instanceof List) {
                        for (Object item : (List) obj) {
                            if (item instanceof Map) {
                                this.dataLayer.push((Map) item);
                            } else {
                                TagManagerLog.warn("pushAfterEvaluate: value not a Map");
                            }
                        }
                    } else {
                        TagManagerLog.warn("pushAfterEvaluate: value not a Map or List");
                    }
                }

            }
        }
    }

    /**
     * Recursively resolves a Value: composite values are copied and their children resolved
     * through the matching Node branch, and macro references are expanded with cycle detection.
     * Any failing child fails the whole value with NULL_RESULT. Resolved composites are unflagged,
     * so evaluateFunction never caches a tag holding one.
     */
    private final Tagged<Value> resolveValue(Value value, Set<String> macroStack, Node node) {
        // A disabled value is returned as it is, flagged and uncopied.
        if (!value.enabled) {
            return new Tagged<>(value, true);
        } else if (value.type != 2) {
            if (value.type != 3) {
                if (value.type != 4) {
                    if (value.type != 7) {
                        // Types other than 2, 3, 4 and 7 are logged and fail.
                        int type = value.type;
                        StringBuilder message = (new StringBuilder(25)).append("Unknown type: ");
                        message.append(type);
                        TagManagerLog.error(message.toString());
                        return NULL_RESULT;
                    } else {
                        // Type 7 values resolve each nestedValues entry through node.branchD with
                        // the same index.
                        Value macroValue = ValueCopier.copyValue(value);
                        macroValue.nestedValues = new Value[value.nestedValues.length];

                        for(int i = 0; i < value.nestedValues.length; ++i) {
                            Tagged<Value> nestedVal = this.resolveValue(value.nestedValues[i], macroStack, node.branchD(i));
                            if (nestedVal == NULL_RESULT) {
                                return nestedVal;
                            }

                            macroValue.nestedValues[i] = nestedVal.getObject();
                        }

                        return new Tagged<>(macroValue, false);
                    }
                } else if (macroStack.contains(value.prefix)) {
                    // Type 4 values name a macro in prefix; a name already on the macro stack
                    // means the expansion loops, for example A referring to B referring back to A,
                    // so it fails.
                    String prefix = String.valueOf(value.prefix);
                    String stackStr = String.valueOf(macroStack.toString());
                    StringBuilder cycleBuf = (new StringBuilder(prefix.length() + 79 + stackStr.length())).append("Macro cycle detected.  Current macro reference: ");
                    cycleBuf.append(prefix).append(".  Previous macro references: ").append(stackStr).append(".");
                    TagManagerLog.error(cycleBuf.toString());
                    return NULL_RESULT;
                } else {
                    // The name stays on the stack only while its own expansion runs, so two
                    // sibling references to one macro are not treated as a cycle.
                    macroStack.add(value.prefix);
                    Tagged<Value> macroVal = this.expandMacro(value.prefix, macroStack, node.getProvider());
                    Tagged<Value> mergeResults = ResultMerger.merge(macroVal, value.flags);
                    macroStack.remove(value.prefix);
                    return mergeResults;
                }
            } else {
                Value listVal = ValueCopier.copyValue(value);
                // Type 3 values hold paired mapValues and listValues entries, so unequal lengths
                // fail before anything is resolved.
                if (value.mapValues.length != value.listValues.length) {
                    String valueText = String.valueOf(value.toString());
                    TagManagerLog.error(valueText.length() != 0 ? "Invalid serving value: ".concat(valueText) : new String("Invalid serving value: "));
                    return NULL_RESULT;
                } else {
                    listVal.mapValues = new Value[value.mapValues.length];
                    listVal.listValues = new Value[value.mapValues.length];

                    for(int listInd = 0; listInd < value.mapValues.length; ++listInd) {
                        Node keyNode = node.branchB(listInd);

                        // Each pair resolves its mapValues entry through branchB and its
                        // listValues entry through branchC; if either fails, the whole value
                        // fails.
                        Tagged<Value> mapVal = this.resolveValue(value.mapValues[listInd], macroStack, keyNode);
                        Tagged<Value> listValue = this.resolveValue(value.listValues[listInd], macroStack, node.branchC(listInd));
                        if (mapVal != NULL_RESULT && listValue != NULL_RESULT) {
                            listVal.mapValues[listInd] = mapVal.getObject();
                            listVal.listValues[listInd] = listValue.getObject();
                        } else {
                            return NULL_RESULT;
                        }
                    }

                    return new Tagged<>(listVal, false);
                }
            }
        } else {
            // Type 2 values resolve each mapKeyValues entry through node.branchA with the same
            // index.
            Value processValue = ValueCopier.copyValue(value);
            processValue.mapKeyValues = new Value[value.mapKeyValues.length];

            for(int tagVal = 0; tagVal < value.mapKeyValues.length; ++tagVal) {
                Tagged<Value> nodeKey = this.resolveValue(value.mapKeyValues[tagVal], macroStack, node.branchA(tagVal));
                if (nodeKey == NULL_RESULT) {
                    return nodeKey;
                }

                processValue.mapKeyValues[tagVal] = nodeKey.getObject();
            }

            return new Tagged<>(processValue, false);
        }
    }

    /**
     * Evaluates a tag with the function named by its function property. Every property is
     * resolved, the resolved map is checked by keyFilter and passed to buildFromMap, and the built
     * value is pushed into valueScope. The result is flagged only if every property resolved
     * flagged and keyFilter.isValid() holds, and only flagged results go into resultCache.
     */
    private final Tagged<Value> evaluateFunction(Map<String, KeyFilter> filterMap, Tag tag, Set<String> macros, ValueScope valueScope) {
        Map<String, Value> tagProps = tag.getProperties();
        Value functionNameVal = tagProps.get(Keys.FUNCTION.toString());
        if (functionNameVal == null) {
            TagManagerLog.error("No function id in properties");
            return NULL_RESULT;
        } else {
            // The function name comes from the property's suffix field.
            String functionName = functionNameVal.suffix;
            KeyFilter keyFilter = filterMap.get(functionName);
            if (keyFilter == null) {
                StringBuilder bulidResult = new StringBuilder(String.valueOf(functionName).length() + 31);
                bulidResult.append(String.valueOf(functionName)).append(" has no backing implementation.");
                TagManagerLog.error(bulidResult.toString());
                return NULL_RESULT;
            } else {
                // A resultCache hit returns at once, skipping property resolution and the push
                // into valueScope.
                Tagged<Value> cacheRes = this.resultCache.get(tag);
                if (cacheRes != null) {
                    this.tracker.isReady();

                    return cacheRes;
                } else {
                    HashMap<String, Value> buildMap = new HashMap();
                    boolean resFlag = true;
                    Iterator<Map.Entry<String, Value>> tagIt = tagProps.entrySet().iterator();

                    while(tagIt.hasNext()) {
                        Map.Entry<String, Value> tagEntry = tagIt.next();
                        // The scope for each property key supplies the Node that resolveValue uses
                        // for that property.
                        KeyScope scope = valueScope.getKeyScope((String)tagEntry.getKey());
                        Node node = scope.getValueVisitor(tagEntry.getValue());
                        Tagged<Value> mapVal = this.resolveValue(tagEntry.getValue(), macros, node);
                        if (mapVal == NULL_RESULT) {
                            return NULL_RESULT;
                        }

                        // A flagged resolved value is written back into the tag's properties; an
                        // unflagged one is not, and it clears the result flag.
                        if (mapVal.isFlagged()) {
                            tag.putProperty(tagEntry.getKey(), mapVal.getObject());
                        } else {
                            resFlag = false;
                        }

                        buildMap.put(tagEntry.getKey(), mapVal.getObject());
                    }

                    // If keyFilter.containsAllKeys rejects the resolved key set, the required and
                    // actual keys are logged and the call fails.
                    if (!keyFilter.containsAllKeys(buildMap.keySet())) {
                        String requiredKeys = String.valueOf(keyFilter.getKeys());
                        String actualKeys = String.valueOf(buildMap.keySet());
                        StringBuilder message = new StringBuilder(String.valueOf(functionName).length() + 43 + requiredKeys.length() + actualKeys.length());
                        message.append("Incorrect keys for function ").append(functionName);
                        message.append(" required ").append(requiredKeys).append(" had ").append(actualKeys);
                        TagManagerLog.error(message.toString());
                        return NULL_RESULT;
                    } else {
                        // Equivalent to resFlag = resFlag && keyFilter.isValid(), and isValid is
                        // not called once a property was unflagged.
                        if (resFlag) {
                            if (keyFilter.isValid()) {
                                resFlag = true;
                            } else {
                                resFlag = false;
                            }
                        } else {
                            resFlag = false;
                        }

                        Tagged<Value> result = new Tagged<>(keyFilter.buildFromMap(buildMap), resFlag);
                        if (resFlag) {
                            this.resultCache.put(tag, result);
                        }

                        valueScope.pushValue(result.getObject());
                        return result;
                    }
                }
            }
        }
    }
}
