/*
 * Checked exception that carries only a message string.
 */
package vecmath;

public class SingularMatrixException extends Exception
{
  public SingularMatrixException(String message)
  {
    super(message);
  }
}
