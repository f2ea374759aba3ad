#!/bin/bash
# Compiles and starts the business server stand-in (UDP 8359; HTTP on 80, 8080, 8081, 8359 and
# 9090, WebServer.java). From the project root, after
# stubs/lan-up.sh:
#   ip netns exec srv stubs/server/run.sh
# Captchas are printed on stdout and written to $CAPTCHA_DIR/<phone> (default
# stubs/server/target/captcha/<phone>), where tests read them.
set -e
dir=$(cd "$(dirname "$0")" && pwd)
gson=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.13.2/gson-2.13.2.jar}
rm -rf "$dir/target/classes"
mkdir -p "$dir/target/classes"
javac -encoding UTF-8 -d "$dir/target/classes" -cp "$gson" "$dir"/src/*.java
export CAPTCHA_DIR=${CAPTCHA_DIR:-$dir/target/captcha}
exec java -Dfile.encoding=UTF-8 -Dstdout.encoding=UTF-8 -cp "$dir/target/classes:$gson" BusinessServer
