#!/usr/bin/env bash
# Builds the project and runs its tests: unpacks the Android libraries, then Maven (aapt, Kotlin, javac, Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare-android.sh
mvn -B test "$@"
