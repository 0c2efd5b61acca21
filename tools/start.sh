#!/usr/bin/env bash
# Starts the program: builds it, runs the replacement server (stubs/rentt/server) on 127.0.0.1,
# and launches the app under Robolectric as a device does (RenttApp, then the launcher
# SplashActivity). Prints the visible text of the screen it reaches and writes target/screen.png.
# The app's stored state is kept in target/app-state.json and the server keeps running, so a
# second run starts as a returning user. Usage: tools/start.sh [share-link]   (--fresh forgets the state)
set -euo pipefail
cd "$(dirname "$0")/.."
port="${RENTT_PORT:-8480}"
link=""
for arg in "$@"; do
  case "$arg" in
    --fresh) rm -f target/app-state.json ;;
    *) link="$arg" ;;
  esac
done
mvn -B -q -DskipTests test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/run-classpath.txt >/dev/null
if ! (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
  # its images go over TLS with the key the build made (the app, under surefire, trusts it too)
  nohup java -Djavax.net.ssl.keyStore=target/tls.p12 -Djavax.net.ssl.keyStorePassword=rentt-tls \
    -cp "target/classes:$(cat target/run-classpath.txt)" rentt.server.StubServer "$port" \
    > target/server.log 2>&1 &
  for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
fi
mvn -B -q surefire:test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Drentt.server="http://127.0.0.1:$port" -Drentt.link="$link" | grep -v '^\[' || true
