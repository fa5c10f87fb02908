#!/bin/bash
# The README's start command: builds, then runs the app under Robolectric (AppDriver), reading
# commands from standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile < /dev/null
# the device's network, as in the tests (pom.xml's device.net): Firebase's hosts are this machine
# (set for the run alone: the build reaches Maven's own hosts)
MAVEN_OPTS="$MAVEN_OPTS -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=target/firebase-tls.p12 \
 -Djavax.net.ssl.trustStorePassword=stubserver -Djavax.net.ssl.keyStore=target/firebase-tls.p12 -Djavax.net.ssl.keyStorePassword=stubserver" \
    exec mvn -q -B -o exec:java@start "$@"
