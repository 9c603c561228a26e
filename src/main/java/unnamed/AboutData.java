package unnamed;

/**
 * Built by AboutScreen and dropped; it holds nothing.
 */
public final class AboutData
{
}
