package unnamed;

/**
 * Progress of a file transfer: total size and current amount in MB, and percent done.
 */
public class UploadProgress {
    private int total;
    private double current;
    private int progress;

    public UploadProgress() {
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
