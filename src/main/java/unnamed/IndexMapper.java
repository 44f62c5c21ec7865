/*
 * Maps one integer index to another.
 */
package unnamed;

public interface IndexMapper {
	int mapIndex(int index);
}
