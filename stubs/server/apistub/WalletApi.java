package apistub;

/** The API stand-in's requests of one group of screens (see ApiServer). */
public class WalletApi {
    private final ApiServer s;

    public WalletApi(ApiServer s) {
        this.s = s;
    }
}
