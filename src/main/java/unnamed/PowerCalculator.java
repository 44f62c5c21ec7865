/*
 * Estimates calories from gender, age and weight. It picks a base and a coefficient by gender (1
 * versus any other value) and age band (below 31, 31–60, 61 and over), then computes time/60 ×
 * (base + coef × weight) × factor and truncates the result to an int.
 */
package unnamed;

public class PowerCalculator {
    public static int calculateCalories(int gender, int age, int weight, int time, float factor) {
        float base;
        float coef;
        if (gender == 1) {
            if (age < 31) {
                base = 450f;
                coef = 14.6f;
            } else if (age < 61) {
                base = 830f;
                coef = 8.6f;
            } else {
                base = 600f;
                coef = 10.4f;
            }
        } else {
            if (age < 31) {
                base = 680f;
                coef = 15.2f;
            } else if (age < 61) {
                base = 830f;
                coef = 11.5f;
            } else {
                base = 490f;
                coef = 13.4f;
            }
        }

        int limitedWeight = (weight > 100) ? 100 : weight;
        // Example: gender 1, age 25, weight 70, time 30 and factor 1 give (450 + 14.6×70) × 0.5 =
        // 736. A weight of 120 counts as 100.
        return (int) (((float) time / 60f) * ((base + (coef * limitedWeight)) * factor));
    }
}
