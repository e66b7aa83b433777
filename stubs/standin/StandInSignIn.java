// Stand-in for a third-party sign-in SDK (none is served): signs the local user in and returns the platform's open id, contacting nothing.
package standin;

import java.util.UUID;

public class StandInSignIn {

    public static String signIn(String platform) {
        String user = System.getProperty("user.name", "local");
        return UUID.nameUUIDFromBytes((platform + "/" + user).getBytes()).toString().replace("-", "");
    }
}
