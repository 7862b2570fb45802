package apistub;

/** The API stand-in's requests of one group of screens (see ApiServer). */
public class ShopApi {
    private final ApiServer s;

    public ShopApi(ApiServer s) {
        this.s = s;
    }
}
