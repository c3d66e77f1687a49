// Stand-in for androidx.constraintlayout PriorityGoalRow
package solver;

public class GoalRow {
}
