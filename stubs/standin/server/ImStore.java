// Stand-in for the IM service's cloud: the IM state (accounts, user info, friends, messages, system messages)
// that the stand-in server keeps in memory for the IM SDK replacement. Not the real service.
package standin.server;

public final class ImStore {
    private ImStore() {}

    /** Registration: creates the IM account with its login token. */
    public static synchronized void createAccount(String account, String token) {}

    /** Sets the account's user info; a null argument leaves that field as it is. */
    public static synchronized void updateUserInfo(String account, String name, String avatar, String duty, String company) {}

    /** A friend request: delivers an add-friend request system message from one account to the other. */
    public static synchronized void friendRequest(String fromAccount, String toAccount, String content) {}

    /** The account agrees to the asker's request: both become friends and the asker is told. */
    public static synchronized void agreeFriend(String account, String askerAccount) {}

    public static synchronized boolean isFriend(String a, String b) { return false; }

    /** Forgets everything (a fresh server). */
    public static synchronized void reset() {}
}
