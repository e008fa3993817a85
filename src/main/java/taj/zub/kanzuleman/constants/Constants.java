package taj.zub.kanzuleman.constants;

/**
 * Names, addresses and preference keys shared by the screens.
 */
public class Constants {
    public static final String bookName = "kanzuleman";
    /**
     * Where the book's zip is fetched from; -Dkanzuleman.book.url (or a test) points it elsewhere.
     */
    public static String bookDownloadUrlZub = System.getProperty("kanzuleman.book.url",
            "https://www.quran-pages.example/taleem/draw/kanzuleman/kanzuleman.zip");
    /**
     * Where the page images are fetched from; -Dkanzuleman.pages.url (or a test) points it elsewhere.
     */
    public static String bookPagesUrlZub = System.getProperty("kanzuleman.pages.url",
            "https://www.quran-pages.example/taleem/draw/kanzuleman/");
    /**
     * Intent extra that carries the book's name to DownloadService.
     */
    public static final String BOOK_NAME = "book_name";
    public static final String bookZipNameZub = "kanzuleman.zip";
    /**
     * Preference keys kept through AppPreferenceManager.
     */
    public static final String bookDownloadedZub = "book_downloaded_zub";
    public static final String bookTotalPagesZub = "book_total_pages_zub";
    public static final String bookUnzippedDirectoryPathZub = "book_unzipped_directory_path_zub";

    public static final String ad_banner_id = "kanzuleman_banner_placement";
    /**
     * Remove-ads products: a yearly subscription and a one-time lifetime product.
     */
    public static final String removeAdsYearSku = "remove_ads_year";
    public static final String removeAdsLifetimeSku = "remove_ads_lifetime";
}
