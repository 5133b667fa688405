/*
 * Immutable value behind LoginModel: the constructor rejects a null card number or password, and
 * equals, hashCode and toString are built from all three fields, so two models holding the same
 * values compare equal whatever their concrete subclass.
 */
package com.talvabex.chargeandfuel.activities.login;

/**
 * Encapsulates card number, password and the stay-logged-in flag.
 * <p/>
 */
abstract class $AutoValue_LoginModel extends LoginModel {

    private final String cardNumber;
    private final String password;
    private final boolean stayLoggedIn;

    $AutoValue_LoginModel(
            String cardNumber,
            String password,
            boolean stayLoggedIn) {
        // Failing here with NullPointerException lets the accessors, equals and hashCode
        // dereference the fields without checks.
        if (cardNumber == null) {
            throw new NullPointerException("Null cardNumber");
        }
        this.cardNumber = cardNumber;
        if (password == null) {
            throw new NullPointerException("Null password");
        }
        this.password = password;
        this.stayLoggedIn = stayLoggedIn;
    }

    @Override
    public String cardNumber() {
        return cardNumber;
    }

    @Override
    public String password() {
        return password;
    }

    @Override
    public boolean stayLoggedIn() {
        return stayLoggedIn;
    }

    @Override
    public String toString() {
        return "LoginModel{"
                + "cardNumber=" + cardNumber + ", "
                + "password=" + password + ", "
                + "stayLoggedIn=" + stayLoggedIn
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any LoginModel through its accessors rather than only this class, so
        // equality is by value.
        if (o instanceof LoginModel) {
            LoginModel that = (LoginModel) o;
            return (this.cardNumber.equals(that.cardNumber()))
                    && (this.password.equals(that.password()))
                    && (this.stayLoggedIn == that.stayLoggedIn());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and XOR-ing; the boolean adds 1231 for
        // true and 1237 for false, the same constants Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= cardNumber.hashCode();
        h *= 1000003;
        h ^= password.hashCode();
        h *= 1000003;
        h ^= stayLoggedIn ? 1231 : 1237;
        return h;
    }

}
