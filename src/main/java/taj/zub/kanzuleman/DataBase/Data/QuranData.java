/*
 * Holds the six columns of one row from the para, surah or bookmark table, in the table's column
 * order, all as text except the id. Objects are built from a cursor and read only through getters;
 * there are no setters, so any change means reading the row again.
 */
package taj.zub.kanzuleman.DataBase.Data;

/**
 * One row of the para, surah or bookmark lists.
 */
public class QuranData {
    int id;
    String indexNumber;
    String pageNumber;
    String englishTitle;
    String arabicTitle;
    String downAvailable;

    public QuranData(int id, String indexNumber, String pageNumber, String englishTitle, String arabicTitle, String downAvailable) {
        this.id = id;
        this.indexNumber = indexNumber;
        this.pageNumber = pageNumber;
        this.englishTitle = englishTitle;
        this.arabicTitle = arabicTitle;
        this.downAvailable = downAvailable;
    }

    public String getIndexNumber() {
        return indexNumber;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getArabicTitle() {
        return arabicTitle;
    }

    public String getDownAvailable() {
        return downAvailable;
    }
}
