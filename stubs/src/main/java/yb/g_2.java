// Stand-in for the bot-protection token SDK's exception for a token the service refused to issue.
package yb;

public class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}
