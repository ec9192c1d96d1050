package usertype;

/** What kind of account the signed-in user has. */
public interface UserTypeProvider {

    boolean isBusinessUser();

    boolean isPackageUser();
}
