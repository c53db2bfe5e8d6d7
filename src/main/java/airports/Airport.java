package airports;

/**
 * An airport near the device: its code, its name and its distance from the device location (in the
 * configured distance units). Listed nearest first and cached as JSON by the autocomplete view.
 */
public class Airport {
    private String code;
    private String name;
    private Double distance;

    public Airport(String code, String name, Double distance) {
        this.code = code;
        this.name = name;
        this.distance = distance;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Double getDistance() {
        return distance;
    }
}
