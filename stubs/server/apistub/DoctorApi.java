package apistub;

/** The API stand-in's requests of one group of screens (see ApiServer). */
public class DoctorApi {
    private final ApiServer s;

    public DoctorApi(ApiServer s) {
        this.s = s;
    }
}
