package data;

/**
 * One bus search of the history: the two stations and when it was made (epoch milliseconds as
 * decimal text).
 */
public class RecentSearch {
    public String from;
    public String to;
    public String timestamp;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
