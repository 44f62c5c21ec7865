package unnamed;

/** ByteEncoder under the name some screens use (packets, firmware blocks, 16-bit values). */
public class CommandFactory extends ByteEncoder {
}
