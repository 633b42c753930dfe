// Stand-in for the ad SDK's request configuration c.b.b.a.a.o: holds the values it is built with.
package c.b.b.a.a;

import java.util.List;

public class o {

    public final int childDirectedTag;
    public final int underAgeTag;
    public final String maxContentRating;
    public final List<String> testDeviceIds;
    public final Object extra;

    public o(int childDirectedTag, int underAgeTag, String maxContentRating,
             List<String> testDeviceIds, Object extra) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
        this.extra = extra;
    }
}
