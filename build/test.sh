#!/usr/bin/env bash
# Builds from clean and runs every test (the README's test command; .ci/run calls it too).
# The build's Android step (build/android-prepare.sh) installs Debian's aapt, android-framework-res
# and unzip when missing.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target
mvn -B -ntp test
