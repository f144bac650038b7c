package pacific.chcp.mixin;

import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import pacific.chcp.IChatLine;

/**
 * Targeted by name because the nested line type cannot be referenced directly; every line instance
 * then implements IChatLine.
 */
@Mixin(targets = "net.minecraft.client.GuiMessage$Line")
public interface ChatLineAccessor extends IChatLine {
    @Override
    @Accessor("content")
    FormattedCharSequence content();

    @Override
    @Accessor("endOfEntry")
    boolean endOfEntry();
}
