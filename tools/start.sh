#!/bin/bash
# The README's start command: builds, then runs the app under Robolectric (AppDriver), reading
# commands from standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile < /dev/null
exec mvn -q -B exec:java@start "$@"
