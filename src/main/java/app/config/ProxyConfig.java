/*
 * Holds the addresses and ports for a local SOCKS5 listener, a local DNS listener, a second SOCKS5
 * listener and the TUN and VPN interfaces as one value object with public, mutable fields.
 * Equality, hashing and text form all cover the same nine fields. Two configs therefore match only
 * when every address string and every port matches.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyConfig {
    public int localDnsPort;
    public int localSocks5Port;
    public int localUSSocks5Port;
    public String localSocks5Address;
    public String localDnsAddress;
    public String tunAddress;
    public String vpnNormalAddress;
    public String vpnDnsAddress;
    public String localUSSocks5Address;

    /**
     * Rejects a null for any of the six address strings with an exception from the Kotlin runtime,
     * before any field is assigned. The three ports are stored as given, with no range check.
     */
    public ProxyConfig(String localSocks5Address, int localSocks5Port, String localDnsAddress, int localDnsPort, String tunAddress, String vpnNormalAddress,
                       String vpnDnsAddress, String localUSSocks5Address, int localUSSocks5Port) {
        Intrinsics.checkNotNullParameter(localSocks5Address, "localSocks5Address");
        Intrinsics.checkNotNullParameter(localDnsAddress, "localDnsAddress");
        Intrinsics.checkNotNullParameter(tunAddress, "tunAddress");
        Intrinsics.checkNotNullParameter(vpnNormalAddress, "vpnNormalAddress");
        Intrinsics.checkNotNullParameter(vpnDnsAddress, "vpnDnsAddress");
        Intrinsics.checkNotNullParameter(localUSSocks5Address, "localUSSocks5Address");
        this.localSocks5Address = localSocks5Address;
        this.localSocks5Port = localSocks5Port;
        this.localDnsAddress = localDnsAddress;
        this.localDnsPort = localDnsPort;
        this.tunAddress = tunAddress;
        this.vpnNormalAddress = vpnNormalAddress;
        this.vpnDnsAddress = vpnDnsAddress;
        this.localUSSocks5Address = localUSSocks5Address;
        this.localUSSocks5Port = localUSSocks5Port;
    }

    @Override
    public boolean equals(Object object) {
        // Identity returns true at once. A null or a non-ProxyConfig argument falls through to
        // false.
        if (this != object) {
            if (object instanceof ProxyConfig) {
                ProxyConfig proxyConfig = (ProxyConfig) object;
                // Intrinsics.areEqual is a null-tolerant equals, so string fields later reassigned
                // to null still compare. Ports compare by value, and the first mismatch returns
                // false.
                if (!Intrinsics.areEqual(this.localSocks5Address, proxyConfig.localSocks5Address) || this.localSocks5Port != proxyConfig.localSocks5Port || !Intrinsics.areEqual(this.localDnsAddress, proxyConfig.localDnsAddress) || this.localDnsPort != proxyConfig.localDnsPort || !Intrinsics.areEqual(this.tunAddress, proxyConfig.tunAddress) || !Intrinsics.areEqual(this.vpnNormalAddress, proxyConfig.vpnNormalAddress) || !Intrinsics.areEqual(this.vpnDnsAddress, proxyConfig.vpnDnsAddress) || !Intrinsics.areEqual(this.localUSSocks5Address, proxyConfig.localUSSocks5Address) || this.localUSSocks5Port != proxyConfig.localUSSocks5Port) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The null checks matter because the public fields can be set to null after construction.
        // A null string contributes 0.
        int i0 = this.localSocks5Address != null ? this.localSocks5Address.hashCode() : 0;
        int i1 = this.localSocks5Port;
        int i2 = this.localDnsAddress != null ? this.localDnsAddress.hashCode() : 0;
        int i3 = this.localDnsPort;
        int i4 = this.tunAddress != null ? this.tunAddress.hashCode() : 0;
        int i5 = this.vpnNormalAddress != null ? this.vpnNormalAddress.hashCode() : 0;
        int i6 = this.vpnDnsAddress != null ? this.vpnDnsAddress.hashCode() : 0;
        int i7 = this.localUSSocks5Address != null ? this.localUSSocks5Address.hashCode() : 0;
        // Folds the nine parts with the usual multiply-by-31 polynomial, in the same field set
        // that equals uses, so equal configs hash equal. Int overflow simply wraps.
        return ((((((((((((((i0 * 31) + i1) * 31) + i2) * 31) + i3) * 31) + i4) * 31) + i5) * 31) + i6) * 31) + i7) * 31 + this.localUSSocks5Port;
    }

    @Override
    public String toString() {
        // The text starts with "Config(" rather than the class name, so log lines show that
        // prefix.
        StringBuilder sb = new StringBuilder("Config(localSocks5Address=");
        sb.append(this.localSocks5Address);
        sb.append(", localSocks5Port=");
        sb.append(this.localSocks5Port);
        sb.append(", localDnsAddress=");
        sb.append(this.localDnsAddress);
        sb.append(", localDnsPort=");
        sb.append(this.localDnsPort);
        sb.append(", tunAddress=");
        sb.append(this.tunAddress);
        sb.append(", vpnNormalAddress=");
        sb.append(this.vpnNormalAddress);
        sb.append(", vpnDnsAddress=");
        sb.append(this.vpnDnsAddress);
        sb.append(", localUSSocks5Address=");
        sb.append(this.localUSSocks5Address);
        sb.append(", localUSSocks5Port=");
        return sb.append(this.localUSSocks5Port).append(")").toString();
    }
}
