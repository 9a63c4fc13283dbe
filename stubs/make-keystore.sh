#!/usr/bin/env bash
# Makes the stand-in server's TLS key: a self-signed certificate naming every host of stubs/hosts
# (target/stubserver/server.p12) and the trust store the JVM gets through
# -Djavax.net.ssl.trustStore=target/stubserver/trust.p12 (password stubpass). Called by the build;
# does nothing while both are newer than stubs/hosts.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/stubserver
if [ -f $out/trust.p12 ] && [ $out/server.p12 -nt stubs/hosts ]; then exit 0; fi
rm -rf $out && mkdir -p $out
san=$(awk '!/^#/ {for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' stubs/hosts)ip:127.0.0.1
k="keytool -storetype PKCS12 -storepass stubpass"
$k -genkeypair -keystore $out/server.p12 -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=stubserver -ext "SAN=$san" 2>/dev/null
$k -exportcert -rfc -keystore $out/server.p12 -alias server -file $out/server.crt 2>/dev/null
$k -importcert -noprompt -keystore $out/trust.p12 -alias server -file $out/server.crt 2>/dev/null
