package backend;

import java.util.Map;

/**
 * The backend stand-in's account methods (login, codes, register, passwords, subjects).
 */
class AccountMethods {
    static void install(Map<String, BackendServer.Method> methods) {
    }
}
