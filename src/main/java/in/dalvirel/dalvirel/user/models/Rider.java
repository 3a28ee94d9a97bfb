/*
 * Holds a rider's id, name, mobile and brand name. Only brand name has a setter here. It is
 * Serializable so that a serialized PastOrderSubOrder can carry its rider.
 */
package in.dalvirel.dalvirel.user.models;

import java.io.Serializable;

/**
 * Serializable because PastOrderSubOrder, a SubOrder, holds it.
 */
public class Rider implements Serializable {

    private String _id;
    private String name;
    private String mobile;
    private String brandName;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
