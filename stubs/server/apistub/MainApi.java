package apistub;

/** The API stand-in's requests of one group of screens (see ApiServer). */
public class MainApi {
    private final ApiServer s;

    public MainApi(ApiServer s) {
        this.s = s;
    }
}
