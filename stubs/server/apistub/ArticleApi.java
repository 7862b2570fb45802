package apistub;

/** The API stand-in's requests of one group of screens (see ApiServer). */
public class ArticleApi {
    private final ApiServer s;

    public ArticleApi(ApiServer s) {
        this.s = s;
    }
}
