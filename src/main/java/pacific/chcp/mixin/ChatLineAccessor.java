/*
 * Mixin accessor on the nested class_303$class_7590 type that implements IChatLine, so instances
 * can be read through that interface.
 */
package pacific.chcp.mixin;

import net.minecraft.class_5481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import pacific.chcp.IChatLine;

@Mixin(targets = "net.minecraft.class_303$class_7590")
public interface ChatLineAccessor extends IChatLine {
    @Override
    @Accessor("comp_896")
    class_5481 content();

    @Override
    @Accessor("comp_898")
    boolean endOfEntry();
}
