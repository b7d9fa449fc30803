#!/usr/bin/env bash
# Starts the app under Robolectric as Android does, or one of its components like `am start`,
# `am startservice` and `am broadcast` (see README, "Start"):
#   bash start.sh [start|startservice|broadcast] [-a ACTION] [-c CATEGORY] [-n COMPONENT] [-d DATA_URI]
#                 [--es K V] [--ez K true|false] [--ei K N] [--el K N]
# The arguments go one a line to target/start-args.txt, which the runner (src/test/java/com/motorola/om/host) reads.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
if [ $# -gt 0 ]; then printf '%s\n' "$@"; fi > target/start-args.txt
exec bash build.sh -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
