/*
 * Lays out a container's children by expressing them as constraints in a LinearSystem and solving
 * it, repeating the solve while the container's own size changes. solveLayout drives the work: it
 * sets position and optimization state, lets nested Widget children lay out first, then for each
 * widget group rebuilds the solver, adds everything through resolveWidgets, solves and checks
 * undersized match-constraint children. Chain heads gathered by addToChain sit in per-axis arrays
 * that resolveWidgets hands to ChainSolver.
 */
package android.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetContainer extends Widget {
	private boolean fixedMode;
	/**
	 * One solver reused by every pass of solveLayout; each pass resets it.
	 */
	protected LinearSystem linearSystem;
    /**
     * Used only when the container has a parent: left and top are its position while solving, and
     * all four are added around the solved size.
     */
    int offsetLeft;
    int offsetTop;
    int offsetRight;
    int offsetBottom;
    /**
     * Made on the first nested solve; saves state before solving and restores it after.
     */
    private LayoutHelper layoutHelper;
    /**
     * Filled entries in the chain arrays; entries past the count are stale.
     */
    int horizontalChainCount;
    int verticalChainCount;
    ChainHead[] verticalChains;
    ChainHead[] horizontalChains;
    public List<WidgetGroup> widgetGroups;
    public boolean dirty;
    public boolean needsBounds;
    public boolean solved;
    public int contentWidth;
    public int contentHeight;
    /**
     * Bit flags read by hasFlag; solveLayout tests bits 8 and 32, and 0 skips the optimization
     * setup.
     */
    private int optimizationLevel;
    public boolean finished;
    /**
     * Set when a wrap-content width solved larger than the width at the start of solveLayout and
     * was cut back; heightClipped likewise for height.
     */
    private boolean widthClipped;
    private boolean heightClipped;
    int debugLevel;
    
    public void setOptimizationLevel(final int optimizationLevel) {
        this.optimizationLevel = optimizationLevel;
    }
    
    public int getOptimizationLevel() {
        return this.optimizationLevel;
    }
    
    /**
     * True only when every bit of n is set: with level 7, n = 3 gives 7 & 3 = 3, true, and n = 8
     * gives 0, false.
     */
    public boolean hasFlag(final int n) {
        return (this.optimizationLevel & n) == n;
    }
        
    /**
     * Clearing widgetGroups makes the next solveLayout build one group of all children.
     */
    @Override
    public void reset() {
        this.linearSystem.reset();
        this.offsetLeft = 0;
        this.offsetRight = 0;
        this.offsetTop = 0;
        this.offsetBottom = 0;
        this.widgetGroups.clear();
        this.finished = false;
        super.reset();
    }
    
    public boolean getWidthClipped() {
        return this.widthClipped;
    }
    
    public boolean getHeightClipped() {
        return this.heightClipped;
    }
    
    /**
     * Adds the container, then each child, then collected chains per axis (0 horizontal, 1
     * vertical) to the solver; always returns true, which solveLayout takes as the signal to
     * solve.
     */
    public boolean resolveWidgets(final LinearSystem linearSystem) {
        this.addToSolver(linearSystem);
        for (int size = this.children.size(), i = 0; i < size; ++i) {
            final ConstraintWidget constraintWidget = this.children.get(i);
            if (constraintWidget instanceof WidgetContainer) {
                final Code code = constraintWidget.dimensionBehaviours[0];
                final Code code2 = constraintWidget.dimensionBehaviours[1];
                // nested containers are added with fixed dimensions, then restored
                if (code == Code.WRAP_CONTENT) {
                    constraintWidget.setHorizontalDimensionBehaviour(Code.FIXED);
                }
                if (code2 == Code.WRAP_CONTENT) {
                    constraintWidget.setVerticalDimensionBehaviour(Code.FIXED);
                }
                constraintWidget.addToSolver(linearSystem);
                if (code == Code.WRAP_CONTENT) {
                    constraintWidget.setHorizontalDimensionBehaviour(code);
                }
                if (code2 == Code.WRAP_CONTENT) {
                    constraintWidget.setVerticalDimensionBehaviour(code2);
                }
            }
            else {
                ChainOptimizer.prepareWidget(this, linearSystem, constraintWidget);
                constraintWidget.addToSolver(linearSystem);
            }
        }
        if (this.horizontalChainCount > 0) {
            ChainSolver.applyChains(this, linearSystem, 0);
        }
        if (this.verticalChainCount > 0) {
            ChainSolver.applyChains(this, linearSystem, 1);
        }
        return true;
    }
    
    /**
     * Copies solved values into the container and each child and sets array[2] if any
     * match-constraint child is smaller than its wrap size, e.g. width 40 against wrap width 60;
     * array[2] is cleared first so it reflects only this call.
     */
    public void checkMatchConstraints(final LinearSystem linearSystem, final boolean[] array) {
        array[2] = false;
        this.updateFromSolver(linearSystem);
        for (int size = this.children.size(), i = 0; i < size; ++i) {
            final ConstraintWidget constraintWidget = this.children.get(i);
            constraintWidget.updateFromSolver(linearSystem);
            if (constraintWidget.dimensionBehaviours[0] == Code.MATCH_CONSTRAINT && constraintWidget.getWidth() < constraintWidget.getWrapWidth()) {
                array[2] = true;
            }
            if (constraintWidget.dimensionBehaviours[1] == Code.MATCH_CONSTRAINT && constraintWidget.getHeight() < constraintWidget.getWrapHeight()) {
                array[2] = true;
            }
        }
    }
    
    public void setFixedMode(final boolean fixedMode) {
        this.fixedMode = fixedMode;
    }
    
    public boolean getFixedMode() {
        return this.fixedMode;
    }
    
    @Override
    public void applyOptimizationLevel(final int n) {
        super.applyOptimizationLevel(n);
        for (int size = this.children.size(), i = 0; i < size; ++i) {
            this.children.get(i).applyOptimizationLevel(n);
        }
    }
    
    @Override
    public void solveLayout() {
        // x and y are restored at the end for a root container; the starting sizes, clamped at 0,
        // cap wrap-content clipping later, and a cap of 0 never clips.
        final int x = this.x;
        final int y = this.y;
        final int max = Math.max(0, this.getWidth());
        final int max2 = Math.max(0, this.getHeight());
        this.widthClipped = false;
        this.heightClipped = false;
        // A nested container saves its state and solves at its offsets with anchors and solver
        // variables reset; a root container solves at 0, 0.
        if (this.parent != null) {
            if (this.layoutHelper == null) {
            	this.layoutHelper = new LayoutHelper(this);
            }
            this.layoutHelper.save(this);
            this.setX(this.offsetLeft);
            this.setY(this.offsetTop);
            this.resetAnchors();
            this.resetSolverVariables(this.linearSystem.getCache());
        }
        else {
            this.x = 0;
            this.y = 0;
        }
        // With the default level 7 neither bit 8 nor bit 32 is set, so both the state clear and
        // the initial layout run.
        if (this.optimizationLevel != 0) {
            if (!this.hasFlag(8)) {
                this.clearSolverState();
            }
            if (!this.hasFlag(32)) {
                this.applyInitialLayout();
            }
            this.linearSystem.optimized = true;
        }
        else {
            this.linearSystem.optimized = false;
        }
        // code is vertical and code2 horizontal, copied before passes switch dimensionBehaviours
        // so they can be put back when n is set.
        Code code = this.dimensionBehaviours[1];
        final Code code2 = this.dimensionBehaviours[0];
        this.resetChainCounts();
        if (this.widgetGroups.size() == 0) {
            this.widgetGroups.clear();
            this.widgetGroups.add(0, new WidgetGroup(this.children));
        }
        final int size = this.widgetGroups.size();
        final ArrayList<ConstraintWidget> children = this.children;
        boolean b;
        if (this.getHorizontalDimensionBehaviour() == Code.WRAP_CONTENT || this.getVerticalDimensionBehaviour() == Code.WRAP_CONTENT) {
            b = true;
        }
        else {
            b = false;
        }
        // n becomes 1 once any pass changes the container's size and is never reset, so after that
        // nothing is clipped and the original behaviours are restored at the end.
        int n = 0;
        for (int i = 0; i < size; ++i) {
            if (!this.finished) {
                if (!this.widgetGroups.get(i).isPositionFixed) {
                    // With bit 32 a pass uses only this group's widgets, sorted when both axes are
                    // FIXED; the full child list is restored after the loop.
                    if (this.hasFlag(32)) {
                        if (this.getHorizontalDimensionBehaviour() == Code.FIXED && this.getVerticalDimensionBehaviour() == Code.FIXED) {
                            this.children = (ArrayList<ConstraintWidget>)this.widgetGroups.get(i).getSortedWidgets();
                        }
                        else {
                            this.children = (ArrayList<ConstraintWidget>)this.widgetGroups.get(i).widgets;
                        }
                    }
                    this.resetChainCounts();
                    for (int size2 = this.children.size(), j = 0; j < size2; ++j) {
                        final ConstraintWidget constraintWidget = this.children.get(j);
                        if (constraintWidget instanceof Widget) {
                            ((Widget)constraintWidget).solveLayout();
                        }
                    }
                    final int size2 = this.children.size();
                    int n3 = 0;
                    boolean b2 = true;
                    // solve again as long as a pass changes the container's size
                    while (b2) {
                        int n5;
                        try {
                            // n3 counts passes in this group; n5 carries the pass number to the
                            // cap of 8 below.
                            final int n6 = ++n3;
                            // Each pass rebuilds the solver from scratch, with chain counts zeroed
                            // so chains from the previous pass are not applied again.
                            this.linearSystem.reset();
                            this.resetChainCounts();
                            this.createSolverVariables(this.linearSystem);
                            for (int k = 0; k < size2; ++k) {
                                this.children.get(k).createSolverVariables(this.linearSystem);
                            }
                            b2 = this.resolveWidgets(this.linearSystem);
                            n5 = n6;
                            if (b2) {
                                this.linearSystem.solve();
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            System.out.println("EXCEPTION : " + ex);
                            n5 = n3;
                        }
                        // Both branches raise ChainOptimizer.flags[2] when a match-constraint
                        // child is smaller than its wrap size; the second stops at the first such
                        // child.
                        if (b2) {
                            this.checkMatchConstraints(this.linearSystem, ChainOptimizer.flags);
                        }
                        else {
                            this.updateFromSolver(this.linearSystem);
                            int l = 0;
                            while (l < size2) {
                                final ConstraintWidget constraintWidget2 = this.children.get(l);
                                if (constraintWidget2.dimensionBehaviours[0] == Code.MATCH_CONSTRAINT && constraintWidget2.getWidth() < constraintWidget2.getWrapWidth()) {
                                    ChainOptimizer.flags[2] = true;
                                    break;
                                }
                                if (constraintWidget2.dimensionBehaviours[1] == Code.MATCH_CONSTRAINT && constraintWidget2.getHeight() < constraintWidget2.getWrapHeight()) {
                                    ChainOptimizer.flags[2] = true;
                                    break;
                                }
                                ++l;
                            }
                        }
                        // Grow step: when an axis wraps content, fewer than 8 passes have run and
                        // a child was undersized, the container grows to its children's far edges,
                        // at least its minimum. Children ending at x 120 and 80 with minWidth 100
                        // give 120, so width 100 becomes 120 and another pass runs.
                        if (b && n5 < 8 && ChainOptimizer.flags[2]) {
                            int max3 = 0;
                            int max4 = 0;
                            for (int n7 = 0; n7 < size2; ++n7) {
                                final ConstraintWidget constraintWidget3 = this.children.get(n7);
                                max3 = Math.max(max3, constraintWidget3.x + constraintWidget3.getWidth());
                                max4 = Math.max(max4, constraintWidget3.y + constraintWidget3.getHeight());
                            }
                            final int max5 = Math.max(this.minWidth, max3);
                            final int max6 = Math.max(this.minHeight, max4);
                            // Only an axis that wrapped content before solving grows; a horizontal
                            // no clears b2, but the vertical check can set it again.
                            if (code2 == Code.WRAP_CONTENT && this.getWidth() < max5) {
                                this.setWidth(max5);
                                this.dimensionBehaviours[0] = Code.WRAP_CONTENT;
                                b2 = true;
                                n = 1;
                            }
                            else {
                                b2 = false;
                            }
                            if (code == Code.WRAP_CONTENT && this.getHeight() < max6) {
                                this.setHeight(max6);
                                this.dimensionBehaviours[1] = Code.WRAP_CONTENT;
                                b2 = true;
                                n = 1;
                            }
                        }
                        else {
                            b2 = false;
                        }
                        // Minimum size is enforced each pass: width 30 with minWidth 50 becomes
                        // 50, pinned FIXED, and the loop repeats.
                        final int max7 = Math.max(this.minWidth, this.getWidth());
                        if (max7 > this.getWidth()) {
                            this.setWidth(max7);
                            this.dimensionBehaviours[0] = Code.FIXED;
                            b2 = true;
                            n = 1;
                        }
                        final int max8 = Math.max(this.minHeight, this.getHeight());
                        if (max8 > this.getHeight()) {
                            this.setHeight(max8);
                            this.dimensionBehaviours[1] = Code.FIXED;
                            b2 = true;
                            n = 1;
                        }
                        // While no pass has changed the size, a wrap-content axis that solved
                        // larger than its positive starting size is cut back, marked clipped and
                        // pinned FIXED; start width 200 and solved width 260 give 200. Since n
                        // becomes 1, clipping happens in at most one pass.
                        if (n == 0) {
                            if (this.dimensionBehaviours[0] == Code.WRAP_CONTENT && max > 0 && this.getWidth() > max) {
                                this.widthClipped = true;
                                this.dimensionBehaviours[0] = Code.FIXED;
                                this.setWidth(max);
                                b2 = true;
                                n = 1;
                            }
                            if (this.dimensionBehaviours[1] == Code.WRAP_CONTENT && max2 > 0 && this.getHeight() > max2) {
                                this.heightClipped = true;
                                this.dimensionBehaviours[1] = Code.FIXED;
                                this.setHeight(max2);
                                b2 = true;
                                n = 1;
                            }
                        }
                    }
                    this.widgetGroups.get(i).resolveAll();
                }
            }
        }
        this.children = children;
        if (this.parent != null) {
            // Minimums are taken before restore, and the final size includes the offsets: width
            // 100 with offsetLeft 8 and offsetRight 8 gives 116.
            final int max9 = Math.max(this.minWidth, this.getWidth());
            final int max10 = Math.max(this.minHeight, this.getHeight());
            this.layoutHelper.restore(this);
            this.setWidth(this.offsetLeft + max9 + this.offsetRight);
            this.setHeight(this.offsetTop + max10 + this.offsetBottom);
        }
        else {
            this.x = x;
            this.y = y;
        }
        // Undoes the FIXED or WRAP_CONTENT settings made during passes.
        if (n != 0) {
            this.dimensionBehaviours[0] = code2;
            this.dimensionBehaviours[1] = code;
        }
        // Solver variables are reset after every layout; finishRootLayout runs only when this
        // container is its own root.
        this.resetSolverVariables(this.linearSystem.getCache());
        if (this == this.getRootContainer()) {
            this.finishRootLayout();
        }
    }
    
    /**
     * Unlike applyInitialLayout, clears resolution state unconditionally before pushing the level
     * down.
     */
    public void applyOptimizations() {
        this.clearSolverState();
        this.applyOptimizationLevel(this.optimizationLevel);
    }
    
    /**
     * Resolves both the left and top resolution nodes with a null target and offset 0;
     * applyInitialLayout calls it last.
     */
    public void clearLeftTopAnchors() {
        final ResolutionNode leftNode = this.getAnchor(Anchor.Side.LEFT).getResolutionNode();
        final ResolutionNode topNode = this.getAnchor(Anchor.Side.TOP).getResolutionNode();
        leftNode.resolve(null, 0.0f);
        topNode.resolve(null, 0.0f);
    }
    
    /**
     * Only an axis that does not wrap content and has a run takes the size; n is the width and n2
     * the height.
     */
    public void setMeasuredSize(final int n, final int n2) {
        if (this.dimensionBehaviours[0] != Code.WRAP_CONTENT && this.horizontalRun != null) {
            this.horizontalRun.setDimension(n);
        }
        if (this.dimensionBehaviours[1] != Code.WRAP_CONTENT && this.verticalRun != null) {
            this.verticalRun.setDimension(n2);
        }
    }
    
    public boolean hasSolverPass() {
        return false;
    }
    
    /**
     * Resets resolution on the container and each direct child; solveLayout calls it unless bit 8
     * is set.
     */
    public void clearSolverState() {
        final int size = this.children.size();
        this.resetResolution();
        for (int i = 0; i < size; ++i) {
            this.children.get(i).resetResolution();
        }
    }
    
    /**
     * Called by solveLayout unless bit 32 is set; the level goes to the children only when bit 8
     * is clear too.
     */
    public void applyInitialLayout() {
        if (!this.hasFlag(8)) {
            this.applyOptimizationLevel(this.optimizationLevel);
        }
        this.clearLeftTopAnchors();
    }
    
    /**
     * Only counts are zeroed; old chain heads stay in the arrays until overwritten.
     */
    private void resetChainCounts() {
        this.horizontalChainCount = 0;
        this.verticalChainCount = 0;
    }
    
    /**
     * Axis 0 is horizontal, 1 vertical; any other value is ignored.
     */
    void addToChain(final ConstraintWidget constraintWidget, final int n) {
        if (n == 0) {
            this.addHorizontalChain(constraintWidget);
        }
        else if (n == 1) {
            this.addVerticalChain(constraintWidget);
        }
    }
    
    private void addHorizontalChain(final ConstraintWidget constraintWidget) {
        // Doubles before the array fills: length 4 with 3 entries grows to 8, then the new head
        // goes to index 3; the vertical array follows the same rule.
        if (this.horizontalChainCount + 1 >= this.horizontalChains.length) {
            this.horizontalChains = Arrays.copyOf(this.horizontalChains, this.horizontalChains.length * 2);
        }
        this.horizontalChains[this.horizontalChainCount] = new ChainHead(constraintWidget, 0, this.getFixedMode());
        ++this.horizontalChainCount;
    }
    
    private void addVerticalChain(final ConstraintWidget constraintWidget) {
        if (this.verticalChainCount + 1 >= this.verticalChains.length) {
            this.verticalChains = Arrays.copyOf(this.verticalChains, this.verticalChains.length * 2);
        }
        this.verticalChains[this.verticalChainCount] = new ChainHead(constraintWidget, 1, this.getFixedMode());
        ++this.verticalChainCount;
    }

    {
        // Level 7 sets bits 1, 2 and 4 only; both chain arrays start with room for 4.
        this.fixedMode = false;
        this.linearSystem = new LinearSystem();
        this.horizontalChainCount = 0;
        this.verticalChainCount = 0;
        this.verticalChains = new ChainHead[4];
        this.horizontalChains = new ChainHead[4];
        this.widgetGroups = new ArrayList<WidgetGroup>();
        this.dirty = false;
        this.needsBounds = false;
        this.solved = false;
        this.contentWidth = 0;
        this.contentHeight = 0;
        this.optimizationLevel = 7;
        this.finished = false;
        this.widthClipped = false;
        this.heightClipped = false;
        this.debugLevel = 0;
    }
}
