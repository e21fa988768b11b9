/*
 * Holds one equation of a linear system: the key variable equals constantValue plus the weighted
 * sum of the terms kept in variables. The create methods write coefficient patterns for layout
 * relations such as centering, percent, ratio, equal weights, equality and bounds with a slack.
 * They add to the existing terms with put rather than clearing them, so reset or clear are what
 * empty a row. The pivot methods re-solve the equation for a different key. The Row methods let
 * LinearSystem pick pivots, copy rows, add weighted error terms and read the key.
 */
package android.app;

public class ArrayRow
  implements LinearSystem.Row
{
  /**
   * Constant term of the equation; describe prints it right after the key, and pivot divides it
   * along with the terms.
   */
  float constantValue = 0.0F;
  /**
   * Coefficients keyed by solver variable; terms from earlier calls stay unless reset or clear ran
   * first.
   */
  public final ArrayLinkedVariables variables;
  boolean variablesInitializedForOptimizer = false;
  /**
   * Key variable the row defines, or null when the row has none; pivot replaces it.
   */
  SolverVariable variable = null;
  /**
   * Set by initialize, and by pivot(LinearSystem) when no terms remain; reset clears it but clear
   * does not.
   */
  boolean isSimpleDefinition = false;
  
  public ArrayRow(ResourceCache cache)
  {
    this.variables = new ArrayLinkedVariables(this, cache);
  }
  
  /**
   * True when a key exists and is either unrestricted or has a constant of zero or more; a
   * restricted key with constant -3 gives false.
   */
  boolean hasKeyVariable()
  {
    SolverVariable keyVariable = this.variable;
    if ((keyVariable != null) && ((keyVariable.type == SolverVariable.Type.UNRESTRICTED) || !(this.constantValue < 0.0F))) {
      return true;
    }
    return false;
  }

  @Override
  public String toString()
  {
    return describe();
  }

  public void reset()
  {
    this.variable = null;
    this.variables.clear();
    this.constantValue = 0.0F;
    this.isSimpleDefinition = false;
  }

  boolean hasVariable(SolverVariable solverVariable)
  {
    return this.variables.containsKey(solverVariable);
  }
  
  ArrayRow addTerm(SolverVariable solverVariable, int coefficient)
  {
    this.variables.put(solverVariable, coefficient);
    return this;
  }

  /**
   * Builds (1-bias)(A-B) + bias(D-C) plus a margin constant, with shortcuts: bias 0.5 drops the
   * weights, bias at or below 0 keeps only B - A with constant marginA, and bias at or above 1
   * keeps only D - C with constant marginB.
   */
  ArrayRow createRowCentering(SolverVariable variableA, SolverVariable variableB, int marginA, float bias, SolverVariable variableC, SolverVariable variableD, int marginB)
  {
    // When B and C are the same variable the row becomes A + D - 2B and the margins and bias are
    // ignored.
    if (variableB == variableC)
    {
      this.variables.put(variableA, 1.0F);
      this.variables.put(variableD, 1.0F);
      this.variables.put(variableB, -2.0F);
      return this;
    }
    if (bias == 0.5F)
    {
      this.variables.put(variableA, 1.0F);
      this.variables.put(variableB, -1.0F);
      this.variables.put(variableC, -1.0F);
      this.variables.put(variableD, 1.0F);
      // The constant is written only when a margin is positive; otherwise it keeps whatever value
      // it had.
      if ((marginA > 0) || (marginB > 0)) {
        this.constantValue = (-marginA + marginB);
      }
    }
    else if (bias <= 0.0F)
    {
      this.variables.put(variableA, -1.0F);
      this.variables.put(variableB, 1.0F);
      this.constantValue = marginA;
    }
    else if (bias >= 1.0F)
    {
      this.variables.put(variableC, -1.0F);
      this.variables.put(variableD, 1.0F);
      this.constantValue = marginB;
    }
    else
    {
      // Example bias 0.25 with margins 10 and 20: A 0.75, B -0.75, C -0.25, D 0.25, constant -7.5
      // + 5 = -2.5.
      float inverseBias = 1.0F - bias;
      this.variables.put(variableA, inverseBias * 1.0F);
      this.variables.put(variableB, inverseBias * -1.0F);
      this.variables.put(variableC, -1.0F * bias);
      this.variables.put(variableD, 1.0F * bias);
      if ((marginA > 0) || (marginB > 0)) {
        this.constantValue = (-marginA * inverseBias + marginB * bias);
      }
    }
    return this;
  }
  
  /**
   * Half of C plus D minus half of A plus B, with constant -value; value 8 gives constant -8.
   */
  public ArrayRow createRowCentering(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD, float value)
  {
    this.variables.put(variableC, 0.5F);
    this.variables.put(variableD, 0.5F);
    this.variables.put(variableA, -0.5F);
    this.variables.put(variableB, -0.5F);
    this.constantValue = (-value);
    return this;
  }
  
  /**
   * Writes -A + (1-percent)B + percent C; percent 0.3 gives B 0.7 and C 0.3.
   */
  ArrayRow createRowDimensionPercent(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, float percent)
  {
    this.variables.put(variableA, -1.0F);
    this.variables.put(variableB, 1.0F - percent);
    this.variables.put(variableC, percent);
    return this;
  }
  
  /**
   * Writes -A + B + ratio C - ratio D; ratio 2 gives C 2 and D -2.
   */
  public ArrayRow createRowDimensionRatio(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD, float ratio)
  {
    this.variables.put(variableA, -1.0F);
    this.variables.put(variableB, 1.0F);
    this.variables.put(variableC, ratio);
    this.variables.put(variableD, -ratio);
    return this;
  }

  /**
   * Resets the constant, then picks terms from the weights: a zero total or equal weights give A -
   * B + D - C, a zero current weight keeps only A - B, a zero next weight only C - D. Otherwise C
   * and D are scaled by currentWeight / nextWeight, since the totals cancel: weights 2, 6, 4 give
   * (2/6)/(4/6) = 0.5, so D 0.5 and C -0.5.
   */
  public ArrayRow createRowEqualDimensions(float currentWeight, float totalWeights, float nextWeight, SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD)
  {
    this.constantValue = 0.0F;
    if ((totalWeights != 0.0F) && (currentWeight != nextWeight))
    {
      if (currentWeight == 0.0F)
      {
        this.variables.put(variableA, 1.0F);
        this.variables.put(variableB, -1.0F);
      }
      else if (nextWeight == 0.0F)
      {
        this.variables.put(variableC, 1.0F);
        this.variables.put(variableD, -1.0F);
      }
      else
      {
        float ratio = currentWeight / totalWeights / (nextWeight / totalWeights);
        this.variables.put(variableA, 1.0F);
        this.variables.put(variableB, -1.0F);
        this.variables.put(variableD, ratio);
        this.variables.put(variableC, -ratio);
      }
    }
    else
    {
      this.variables.put(variableA, 1.0F);
      this.variables.put(variableB, -1.0F);
      this.variables.put(variableD, 1.0F);
      this.variables.put(variableC, -1.0F);
    }
    return this;
  }
  
  /**
   * Stores the magnitude of value as the constant and carries the sign in the coefficient: value
   * -5 gives constant 5 with +1, value 5 gives constant 5 with -1.
   */
  public ArrayRow createRowEquals(SolverVariable solverVariable, int value)
  {
    if (value < 0)
    {
      this.constantValue = (value * -1);
      this.variables.put(solverVariable, 1.0F);
    }
    else
    {
      this.constantValue = value;
      this.variables.put(solverVariable, -1.0F);
    }
    return this;
  }
  
  /**
   * A negative margin is made positive and every coefficient flipped; a zero margin leaves
   * constantValue untouched. Margin 4 gives constant 4 with A -1, B +1, slack -1; margin -4 gives
   * constant 4 with A +1, B -1, slack +1.
   */
  public ArrayRow createRowLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin)
  {
    boolean negate = false;
    if (margin != 0)
    {
      if (margin < 0)
      {
        margin *= -1;
        negate = true;
      }
      this.constantValue = margin;
    }
    if (!negate)
    {
      this.variables.put(variableA, -1.0F);
      this.variables.put(variableB, 1.0F);
      this.variables.put(slack, -1.0F);
    }
    else
    {
      this.variables.put(variableA, 1.0F);
      this.variables.put(variableB, -1.0F);
      this.variables.put(slack, 1.0F);
    }
    return this;
  }
  
  /**
   * Same sign handling as createRowLowerThan, with no slack term.
   */
  public ArrayRow createRowEquals(SolverVariable variableA, SolverVariable variableB, int margin)
  {
    boolean negate = false;
    if (margin != 0)
    {
      if (margin < 0)
      {
        margin *= -1;
        negate = true;
      }
      this.constantValue = margin;
    }
    if (!negate)
    {
      this.variables.put(variableA, -1.0F);
      this.variables.put(variableB, 1.0F);
    }
    else
    {
      this.variables.put(variableA, 1.0F);
      this.variables.put(variableB, -1.0F);
    }
    return this;
  }
  
  /**
   * Same sign handling as createRowLowerThan, but the slack enters with the opposite sign: +1 for
   * a non-negative margin, -1 once a negative one is flipped.
   */
  public ArrayRow createRowGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin)
  {
    boolean negate = false;
    if (margin != 0)
    {
      if (margin < 0)
      {
        margin *= -1;
        negate = true;
      }
      this.constantValue = margin;
    }
    if (!negate)
    {
      this.variables.put(variableA, -1.0F);
      this.variables.put(variableB, 1.0F);
      this.variables.put(slack, 1.0F);
    }
    else
    {
      this.variables.put(variableA, 1.0F);
      this.variables.put(variableB, -1.0F);
      this.variables.put(slack, -1.0F);
    }
    return this;
  }

  /**
   * Adds a pair of error variables of the given strength from the system, one at +1 and one at -1,
   * so the row can deviate in either direction.
   */
  public ArrayRow addError(LinearSystem system, int strength)
  {
    this.variables.put(system.createErrorVariable(strength, "ep"), 1.0F);
    this.variables.put(system.createErrorVariable(strength, "em"), -1.0F);
    return this;
  }
  
  /**
   * Delegates with no exclusion array, passing the variable through to the term store's search.
   */
  SolverVariable findPivotCandidate(SolverVariable solverVariable) { return this.variables.findPivotCandidate(null, solverVariable); }
  
  /**
   * Makes the row the fixed definition key = value and writes value into the variable's
   * computedValue too; existing terms are not cleared.
   */
  ArrayRow initialize(SolverVariable solverVariable, int value)
  {
    this.variable = solverVariable;
    this.constantValue = solverVariable.computedValue = value;
    this.isSimpleDefinition = true;
    return this;
  }
  
  /**
   * Renders the key, " = ", the constant and then each nonzero term. A missing key prints as "0",
   * a coefficient of 1 prints only the name, and a row with no nonzero parts ends in "0.0". Key x,
   * constant 5, terms y 2 and z -1 gives "x = 5.0 + 2.0 y - z".
   */
  String describe()
  {
    String result;
    if (this.variable == null)
    {
      StringBuilder builder = new StringBuilder();
      builder.append("");
      builder.append("0");
      result = builder.toString();
    }
    else
    {
      result = "" + this.variable;
    }
    result = result + " = ";
    int i = 0;
    float value = this.constantValue;
    boolean hasTerms = false;
    if (value != 0.0F)
    {
      result = result + this.constantValue;
      hasTerms = true;
    }
    int size = this.variables.currentSize;
    while (i < size)
    {
      SolverVariable solverVariable = this.variables.getVariable(i);
      if (solverVariable != null)
      {
        value = this.variables.getVariableValue(i);
        if (value != 0.0F)
        {
          String name = solverVariable.toString();
          // The first printed part gets no leading plus; a negative first term gets "- " and is
          // printed by its magnitude.
          if (!hasTerms)
          {
            if (value < 0.0F)
            {
              result = result + "- ";
              value *= -1.0F;
            }
          }
          else if (value > 0.0F)
          {
            result = result + " + ";
          }
          else
          {
            result = result + " - ";
            value *= -1.0F;
          }
          if (value == 1.0F)
          {
            result = result + name;
          }
          else
          {
            result = result + value + " " + name;
          }
          hasTerms = true;
        }
      }
      i++;
    }
    if (!hasTerms) {
      return result + "0.0";
    }
    return result;
  }

  /**
   * Flips the constant's sign and inverts the terms in the same step; doing only one would change
   * the equation.
   */
  void ensurePositiveConstant() {
    if(constantValue < 0.0F)
    {
      constantValue *= -1.0F;
      variables.invert();
    }
  }

  /**
   * Asks the term store for a pivot through the system and, if one is found, makes it the key;
   * returns true when no candidate exists. A row left with no terms is marked as a simple
   * definition.
   */
  boolean pivot(LinearSystem linearSystem) {
    SolverVariable pivotCandidate = variables.choosePivot(linearSystem);
    boolean noCandidate;
    if (pivotCandidate == null)
    {
      noCandidate = true;
    }
    else
    {
      pivot(pivotCandidate);
      noCandidate = false;
    }
    if (variables.currentSize == 0)
    {
      isSimpleDefinition = true;
    }
    return noCandidate;
  }

  /**
   * Re-solves the row for pivotCandidate: the old key goes back in as a term at -1, the
   * candidate's term is removed, and the negation of its coefficient divides the constant and the
   * remaining terms. x = 5 + 2y pivoted on y puts x at -1, removes 2 and divides by -2, giving y =
   * -2.5 + 0.5x.
   */
  void pivot(SolverVariable pivotCandidate) {
    if (this.variable != null) {
      this.variables.put(this.variable, -1.0F);
      this.variable = null;
    }
    float amount = this.variables.remove(pivotCandidate, true) * -1.0F;
    this.variable = pivotCandidate;
    // A divisor of 1 would change nothing, so the division is skipped.
    if (amount == 1.0F) {
      return;
    }
    this.constantValue /= amount;
    this.variables.divideByAmount(amount);
  }

  @Override
  public void clear()
  {
    this.variables.clear();
    this.variable = null;
    this.constantValue = 0.0F;
  }

  /**
   * Empty only when there is no key, the constant is zero and no terms are stored.
   */
  public boolean isEmpty() {
    return (this.variable == null) && (this.constantValue == 0.0F) && (this.variables.currentSize == 0);
  }

  @Override
  public SolverVariable pickPivotCandidate(LinearSystem linearSystem, boolean[] excluded) {
    return variables.findPivotCandidate(excluded,null);
  }

  @Override
  public void copyFrom(LinearSystem.Row row) {
    if (row instanceof ArrayRow) {
      ArrayRow copiedVariable = (ArrayRow) row;
      variable = null;
      variables.clear();
      int currentAvailableSize = 0;
      while (currentAvailableSize < copiedVariable.variables.currentSize) {
        SolverVariable solverVariable = copiedVariable.variables.getVariable(currentAvailableSize);
        float amount = copiedVariable.variables.getVariableValue(currentAvailableSize);
        variables.add(solverVariable, amount, true);
        currentAvailableSize++;
      }
    }
  }

  @Override
  public void updateFromSolverVariable(SolverVariable solverVariable) {
    float f = 1.0F;
    if (solverVariable.strength != 1) {
      if (solverVariable.strength == 2) {
        f = 1000.0F;
      } else if (solverVariable.strength == 3) {
        f = 1000000.0F;
      } else if (solverVariable.strength == 4) {
        f = 1.0E9F;
      } else if (solverVariable.strength == 5) {
        f = 1.0E12F;
      }
    }
    variables.put(solverVariable, f);
  }

  @Override
  public SolverVariable getKey() {
    return variable;
  }
}
