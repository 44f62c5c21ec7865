package unnamed;

/**
 * Same listener as RefreshListener2 under the name some lists use.
 */
public interface LoadListener extends RefreshListener2 {
}
