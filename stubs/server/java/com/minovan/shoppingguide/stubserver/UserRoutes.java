/* Routes of the server replacement for the user: login (a plain stand-in that accepts what is typed). */
package com.minovan.shoppingguide.stubserver;

import java.util.HashMap;
import java.util.Map;

class UserRoutes {

    /** token -> user name of the users logged in. */
    final Map<String, String> users = new HashMap<>();

    UserRoutes(StubServer server) {
        server.route("userLogin", query -> {
            String name = query.get("name");
            if (name == null || name.trim().isEmpty()) {
                throw new StubServer.Fail(1, "name");
            }
            String token = "token-" + name.trim();
            users.put(token, name.trim());
            return token;
        });
    }
}
