/*
 * Plain mutable holder for three strings, exposed through getters and setters with no validation
 * or defaults, so every field starts null until it is set.
 */
package unnamed;

public class CredentialHolder {
    private String first;
    private String second;
    private String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
