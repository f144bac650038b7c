package pacific.chcp;

import net.minecraft.util.FormattedCharSequence;

/**
 * Lets code outside the mixin package read chat lines without depending on the accessor mixin
 * type.
 */
public interface IChatLine {
    public abstract FormattedCharSequence content();
    public abstract boolean endOfEntry();
}
