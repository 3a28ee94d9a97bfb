/*
 * Classifies an integer time into one of three meal slots, each bounded by inclusive ranges held
 * in parallel min and max arrays. getSlot asks every slot through inRange in declaration order,
 * and getSuccessors uses that same order.
 */
package in.dalvirel.dalvirel.order.models;

import java.util.ArrayList;
import java.util.List;

public enum FoodTimes {
    BREAKFAST(new int[] {300}, new int[] {660}),
    LUNCH(new int[] {660}, new int[] {1020}),
    /**
     * DINNER holds two ranges, 0 to 300 and 1020 to 1439, so it matches values at both ends of the
     * scale.
     */
    DINNER(new int[] {0, 1020}, new int[] {300, 1439});

    private final int[] min;
    private final int[] max;

    FoodTimes(int[] min, int[] max) {
        this.min = min;
        this.max = max;
    }

    public int[] getMin() {
        return min;
    }

    public int[] getMax() {
        return max;
    }

    /**
     * are the time gives falls in this particular food time or not *
     */
    public boolean inRange(int time) {
        boolean isInRange = false;

        for(int i = 0; i< min.length; i++) {
            // min and max are read at the same index, so both arrays must have equal length; one
            // matching pair is enough.
            isInRange |= (time >= min[i] && time <= max[i]);
        }
        return isInRange;
    }

    /**
     * This move means that that a dinner dish can be taken at breakfast , but not vice versa; *
     */
    public List<String> getSuccessors() {
        List<String> successors = new ArrayList<>();
        // Starts at this constant's own ordinal, so the result includes itself: LUNCH gives
        // [LUNCH, DINNER] and DINNER gives only [DINNER].
        for(int ordinal = this.ordinal(); ordinal < values().length; ordinal++) {
            successors.add(values()[ordinal].name());
        }
        return successors;
    }

    public static FoodTimes getSlot(int time) {
        FoodTimes foodTime = null;
        for(FoodTimes times: FoodTimes.values()) {
            if(times.inRange(time)) {
                // Later matches overwrite earlier ones, so shared bounds go to the later slot: 660
                // returns LUNCH and 300 returns DINNER, while 1500 or -1 return null.
                foodTime = times;
            }
        }

        return foodTime;
    }

    public static boolean contains(String time) {
        for(FoodTimes val: FoodTimes.values()) {
            // The argument is upper-cased, so 'lunch' matches; a null argument throws
            // NullPointerException.
            if(val.name().equals(time.toUpperCase())) {
                return true;
            }
        }
        return false;
    }
}
