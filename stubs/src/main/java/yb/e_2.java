// Stand-in for the bot-protection token SDK's network failure exception (thrown by kb.q_2.a()).
package yb;

public class e_2 extends Exception {
    public e_2(String message, Throwable cause) {
        super(message, cause);
    }
}
