package m.h.clans.util;

/**
 * Only a field type of the title tasks, which send titles through Player.sendTitle.
 */
public class TitleAPI {
}
