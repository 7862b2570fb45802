package apistub;

/** The API stand-in's requests of one group of screens (see ApiServer). */
public class ProfileApi {
    private final ApiServer s;

    public ProfileApi(ApiServer s) {
        this.s = s;
    }
}
