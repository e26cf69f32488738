/*
 * Receives each decoded socket message as its integer code and string payload.
 */
package app.socket;

@FunctionalInterface
public interface MessageListener
{
  void onMessage(int code, String data);
}
