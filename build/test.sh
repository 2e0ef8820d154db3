#!/usr/bin/env bash
# Builds from clean and runs every test (the README's test command; .ci/run calls it too).
# Installs Debian's aapt, android-framework-res and unzip when missing (the Maven build needs them).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
   || ! command -v unzip >/dev/null 2>&1; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update
  $SUDO apt-get install -y aapt android-framework-res unzip
fi
rm -rf target
mvn -B -ntp test
