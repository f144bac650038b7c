/*
 * Read-only view of one chat line: its content and whether it ends an entry.
 */
package pacific.chcp;

import net.minecraft.class_5481;

public interface IChatLine {
    public abstract class_5481 content();
    public abstract boolean endOfEntry();
}
