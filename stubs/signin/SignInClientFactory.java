// Stand-in for the sign-in service's client factory, which is not rebuilt.
package signin;

public class SignInClientFactory {
}
