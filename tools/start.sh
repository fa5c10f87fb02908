#!/bin/bash
# The README's start command: builds, then runs the app under Robolectric (AppDriver), reading
# commands from standard input.
set -e
cd "$(dirname "$0")/.."
# the device's network, as in the tests (pom.xml's device.net): Firebase's hosts are this machine
export MAVEN_OPTS="$MAVEN_OPTS -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=target/firebase-tls.p12 \
 -Djavax.net.ssl.trustStorePassword=stubserver -Djavax.net.ssl.keyStore=target/firebase-tls.p12 -Djavax.net.ssl.keyStorePassword=stubserver"
mvn -q -B test-compile < /dev/null
exec mvn -q -B exec:java@start "$@"
