// Stand-in for androidx.constraintlayout SolverVariable
package solver;

public class Variable {
    public float[] strengths = new float[9];
}
