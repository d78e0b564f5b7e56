package unnamed;

/**
 * Handed to AttacherImageView by its caller; refreshed whenever the view's drawable changes.
 */
public interface PhotoAttacher {
    void update();
}
