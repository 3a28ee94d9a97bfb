/*
 * Holds a recommended outlet's name, address, phone and comments. The accessors use Resturant
 * names that map onto the outlet fields: Name to outletName, Street to outletAddress and Telephone
 * to outletMobile. The lone semicolons between methods are empty declarations and have no effect.
 */
package in.dalvirel.dalvirel.user.models;

public class RecommendOutletModel {

    String outletName;
    String outletAddress;
    String outletMobile;
    String comments;

    public String getResturantName() {
        return outletName;
    }

    ;

    public void setResturantName(String name) {
        outletName = name;
    }

    ;

    public String getResturantStreet() {
        return outletAddress;
    }

    ;

    public void setResturantStreet(String name) {
        outletAddress = name;
    }

    ;

    public String getResturantTelephone() {
        return outletMobile;
    }

    ;

    public void setResturantTelephone(String name) {
        outletMobile = name;
    }

    ;

    public String getComments() {
        return comments;
    }

    ;

    public void setComments(String name) {
        comments = name;
    }
}
